/*
 * Fetches the award-type code list once and hands the outcome to an ActionCallBack on the main
 * thread. The constructor starts the request. RxJava runs it on an IO thread, and the shared
 * mObserver turns each response into one of three callback values. These are a non-empty List of
 * CodeItemInfo, an empty ArrayList when the server succeeds with no rows, or Boolean false on an
 * error or a null response. A response flagged unsuccessful only shows its message in a toast and
 * does not call back.
 */
package com.milanix.meilixinhai.app.module.shenbao;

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

public class RequestJiangXiangListUtil {
    private Context mContext;

    private Subscription mSubscription;

    private ActionCallBack actionCallBack;


    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public RequestJiangXiangListUtil(Context context, ActionCallBack actionCallBack) {
        this.mContext = context;
        this.actionCallBack = actionCallBack;
        // Starting here relies on mObserver, a field initializer, which Java runs before the
        // constructor body, so it is already set when getList subscribes.
        getList();
    }

    private void getList() {
        // Cancels any earlier request so only one subscription is live at a time.
        unSubscribe();
        mSubscription = Network.getJiangXiangItemAPi()
                .getCodeItem()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(mObserver);
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unSubscribe();
            if (actionCallBack != null) {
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
            // The subscription is ended as soon as a response arrives, since this request yields
            // one result.
            unSubscribe();
            if (resultModel == null) {
                if (actionCallBack != null)
                    actionCallBack.actionCallBack(false);
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                if (resultModel.isSuccess()) {
                    List<Object> value = resultModel.getRows();
                    // Rows arrive as untyped objects and are converted here; a null or empty
                    // result falls through to the empty-list branch.
                    List<CodeItemInfo> codeItemList = CodeItemInfo.disposeDetail(value);
                    if (codeItemList != null && codeItemList.size() > 0) {
                        if (actionCallBack != null) {
                            actionCallBack.actionCallBack(codeItemList);//调用后台返回有效数据
                        }
                    } else {
                        if (actionCallBack != null) {
                            actionCallBack.actionCallBack(new ArrayList<CodeItemInfo>());//调用后台数据为空
                        }
                    }
                } else {
                    ToastUtil.showShort(resultModel.getMsg());
                }
            }
        }
    };

}
