/*
 * Fetches CodeItemInfo entries and hands them to an ActionCallBack as soon as the object is built.
 * The request takes no parameters; it runs on an IO thread and mObserver observes it on the main
 * thread. mObserver reports false for an error or null body, the list when it is non-empty, an
 * empty list otherwise, and only a toast for a non-success reply.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestZZMianMaoListUtil {
    private Context mContext;
    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public RequestZZMianMaoListUtil(Context context, ActionCallBack actionCallBack) {
        mContext = context;
        this.actionCallBack = actionCallBack;
        getZZMianmaoList();
    }

    private void getZZMianmaoList() {
        unSubscribe();
        // Unlike the other lookups, getCodeItem is called without a request body, so every
        // instance fetches the same list.
        mSubscription = Network.getCodeItemAPi().getCodeItem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            unSubscribe();
            if(actionCallBack != null){
                // false is the failure signal, and both success branches pass a List, so callers
                // can branch on the argument's type.
                actionCallBack.actionCallBack(false);
            }
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unSubscribe();
            if (resultModel == null) {
                if(actionCallBack != null){
                    actionCallBack.actionCallBack(false);
                }
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            }  else {
                if (resultModel.isSuccess()) {//网络请求成功
                    List<Object> results = resultModel.getRows();
                    List<CodeItemInfo> lists = CodeItemInfo.disposeDetail(results);
                    // A null list from CodeItemInfo.disposeDetail is folded into the empty case,
                    // so the callback never receives null on success.
                    if (lists != null && lists.size() > 0) {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(lists);
                        }
                    }  else {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(new ArrayList());
                        }
                    }
                } else {
                    // No callback is made here; only the server's message is shown.
                    ToastUtil.showShort(resultModel.getMsg());
                }
            }
        }
    };
}
