/*
 * Performs a one-shot login: the constructor stores the context and callback and at once posts
 * LoginID and Password through Network's login API, with the request on the IO thread and the
 * result on the main thread. mObserver reports every outcome through the single actionCallBack
 * method. It passes the error message, a data-error string for a null reply, the server message on
 * failure, or the reply's rows on success after saving the returned token through SPUtils. Callers
 * tell the outcomes apart by the argument they receive.
 */
package com.milanix.meilixinhai.app.module.login;

import android.content.Context;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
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

public class RequestLoginUtil {
    private Subscription mSubscription;
    private Context mContext;
    private ActionCallBack actionCallBack;

    /**
     * Creating an instance starts the request; no other call is needed.
     */
    public RequestLoginUtil(Context context, String phoneNum, String pwd, ActionCallBack callBack) {
        mContext = context;
        actionCallBack = callBack;
        upLogin(phoneNum, pwd);
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void upLogin(String phoneNum, String pwd) {
        // Cancels any earlier subscription held by this instance before replacing it.
        unsubscribe();

        HashMap<String, String> map = new HashMap<>();
        map.put("LoginID", phoneNum);
        map.put("Password", pwd);

        mSubscription = Network.getLoginAPI()
                .getLoginInfo(Network.generateRequestBody(map))
                //切换到Io线程执行网络请求
                .subscribeOn(Schedulers.io())
                //切换到主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(mObserver);
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        // The callback receives the throwable's message text, which can be null for exceptions
        // created without a message.
        @Override
        public void onError(Throwable e) {
            unsubscribe();
            Logger.e("onError" + e.getMessage());
            if (e != null) {
                actionCallBack.actionCallBack(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            // The subscription is released first on every path, so one instance delivers at most
            // one result per request.
            unsubscribe();
            if (resultModel == null) {
                actionCallBack.actionCallBack(mContext.getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    actionCallBack.actionCallBack(resultModel.getMsg());
                } else {
                    //成功登录后需要立即保存token到缓存中
                    SPUtils.getInstance().saveToken(mContext, resultModel.getToken());
                    List<Object> mObjectList = resultModel.getRows();
                    actionCallBack.actionCallBack(mObjectList);
                }
            }
        }
    };

}
