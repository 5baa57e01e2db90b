/*
 * Runs one version query against VersionAPI and reports the outcome to an ActionCallBack.
 * Construction starts the request immediately, after reading the saved login token. The callback
 * receives a VersionInfo on success and a String message on every failure path, so callers must
 * check the type of what they get.
 */
package com.milanix.meilixinhai.app.update;

import android.content.Context;
import android.text.TextUtils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.VersionInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetVersion {
    private Context mContext;
    private Subscription mSubscription;
    private ActionCallBack actionCallBack;

    /**
     * The mObserver field is initialised before this constructor body runs, so getVersion can
     * already subscribe with it here.
     */
    public GetVersion(Context context, ActionCallBack actionCallBack) {
        mContext = context;
        this.actionCallBack = actionCallBack;
        getVersion();
    }

    /**
     * @description: 取消订阅
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    private void getVersion() {
        // Drops any earlier subscription so that only one request per instance is outstanding.
        unsubscribe();
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // A missing or empty token skips the network call and reports synchronously, on the
        // caller's thread.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            actionCallBack.actionCallBack("请重新登录");
        } else {
            map.put("Token", getToken);
            map.put("AppType", "1");
            // The request runs on the IO scheduler, and results are delivered on the Android main
            // thread.
            mSubscription = Network.getVersionAPI()
                    .getVersion(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Releases the subscription before reporting. The message passed on may be null.
            unsubscribe();
            Logger.e("onError" + e.getMessage());
            if (e != null) {
                actionCallBack.actionCallBack(e.getMessage());
                e.printStackTrace();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            // A null response reports the dataerror string, and a server-side failure reports its
            // msg. Only a successful response is turned into a VersionInfo, by running
            // disposeDetail on its rows.
            if (resultModel == null) {
                actionCallBack.actionCallBack(mContext.getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    actionCallBack.actionCallBack(resultModel.getMsg());
                } else {
                    List<Object> value = resultModel.getRows();
                    VersionInfo versionInfo = VersionInfo.disposeDetail(value);
                    actionCallBack.actionCallBack(versionInfo);
                }
            }
        }
    };

}
