/*
 * Fetches the service category list and hands the result to a callback supplied by the caller.
 * Constructing the object starts the request at once. The stored token goes into the request body,
 * the call runs on an IO thread, and the response reaches mObserver on the main thread. The
 * observer converts the rows to YunFuWuTypeListModel objects and passes the callback either a list
 * or false, depending on the case.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type;

import android.content.Context;
import android.text.TextUtils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.YunFuWuTypeListModel;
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

/**
 * 获取云服务分类
 */
public class RequestYunFuWuTypeListUtil {

    private Context mContext;

    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    /**
     * Field initializers run before the constructor body, so this observer already exists when the
     * constructor calls getList.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }
        @Override
        public void onError(Throwable e) {
            // An error ends the request, so the subscription is released and the caller gets
            // false.
            unSubscribe();
            if (actionCallBack != null)
                actionCallBack.actionCallBack(false);


            if(e!=null){
                Logger.e("onError"+ e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }
        @Override
        public void onNext(ResponseModel resultModel) {
            // Releases the subscription as soon as one response arrives, before any branch runs.
            unSubscribe();
            if (resultModel == null) {
                if (actionCallBack != null)
                    actionCallBack.actionCallBack(false);
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            // When isSuccess is false, only the server message is shown and the callback is not
            // invoked, so the caller hears nothing back.
            if (resultModel.isSuccess()) {            //操作成功
                List<Object> value = resultModel.getRows();               //  处理 分类列表
                List<YunFuWuTypeListModel> list = YunFuWuTypeListModel.disposeDetail(value);
                // A non-empty result passes the converted list, and an empty one passes a new
                // empty ArrayList, so a successful call always hands the caller a list.
                if (list != null && list.size() > 0) {
                    if (actionCallBack != null) {
                        actionCallBack.actionCallBack(list);
                    }
                }  else {
                    if (actionCallBack != null)
                        actionCallBack.actionCallBack(new ArrayList<>());
                }
            } else {
                ToastUtil.showShort(resultModel.getMsg());
            }
        }
    };

    /** Cancels the request in flight; the screen that made it calls this when it is destroyed. */
    public void unSubscribe(){
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public RequestYunFuWuTypeListUtil(Context context, ActionCallBack actionCallBack) {
        this.mContext = context;
        this.actionCallBack = actionCallBack;
        getList();
    }

    private void getList() {
        // Drops any earlier subscription first, so at most one request is held.
        unSubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // A null or empty token stops here with a toast, and neither the request nor the callback
        // runs.
        if(TextUtils.isEmpty(getToken)||TextUtils.equals(getToken,"")){
            ToastUtil.showLong("请重新登录");
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("Token", getToken);
        // subscribeOn puts the network call on an IO thread, and observeOn delivers onNext and
        // onError on the main thread, where the toasts and the caller's view updates run.
        mSubscription = Network.getYunFuWuTypeListAPI()
                .getYunFuWuTypeListAPI(Network.generateRequestBody(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }
}
