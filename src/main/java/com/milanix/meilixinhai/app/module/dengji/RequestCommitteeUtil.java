/*
 * Requests the committee list for the logged-in user and delivers it through an ActionCallBack.
 * The constructor starts getList, which reads the saved token from SPUtils and sends it as Token;
 * the call runs on an IO thread and the result is observed on the main thread. The caller receives
 * false for an error or null body, the CommitteeInfo list, or an empty list, while a non-success
 * reply only shows its message.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CommitteeInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestCommitteeUtil {
    private Context mContext;
    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public RequestCommitteeUtil(Context context, ActionCallBack actionCallBack) {
        mContext = context;
        this.actionCallBack = actionCallBack;
        getList();
    }

    private void getList() {
        unSubscribe();
        HashMap<String, String> map = new HashMap<>();

        // Reads the saved token under the key "token", passing "" as the fallback.
        String token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // TextUtils.isEmpty already covers both null and ""; in that case the user is asked to log
        // in again, nothing is sent and the callback is never called, so a caller waiting on it
        // gets no answer.
        if(TextUtils.isEmpty(token) || TextUtils.equals(token, "")){
            ToastUtil.showLong("请重新登录");
            return;
        }

        map.put("Token", token);
        mSubscription = Network.getCommitteeAPI().getCommittee(Network.generateRequestBody(map))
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
            // Cancelling on the first reply releases the request; onCompleted is left empty
            // because nothing remains to clean up.
            unSubscribe();
            if (resultModel == null) {
                if(actionCallBack != null){
                    actionCallBack.actionCallBack(false);
                }
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                Log.i("responseData", resultModel.getRows().toString());
                if (resultModel.isSuccess()) {//网络请求成功
                    List<Object> results = resultModel.getRows();
                    List<CommitteeInfo> lists = CommitteeInfo.disposeDetail(results);
                    // A null list from CommitteeInfo.disposeDetail is treated like an empty one,
                    // so in either case the caller receives a new empty ArrayList.
                    if (lists != null && lists.size() > 0) {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(lists);
                        }
                    }  else {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(new ArrayList());
                        }
                    }
                }  else {//网络请求失败
                    // The callback is skipped here, unlike the null-body case above, which reports
                    // false.
                    ToastUtil.showShort(resultModel.getMsg());
                }
            }
        }
    };
}
