/*
 * Fetches the return or rejection opinion for one record and hands it to an ActionCallBack. The
 * constructor picks an audit type from the button text, then at once posts RowGuid and AuditType
 * through Network on an IO thread; mObserver receives the reply on the main thread. mObserver
 * reports false on an error or null body, the first parsed BackOpinionInfo's audit opinion on
 * success, or an empty list when nothing parsed, while a non-success reply only shows its message.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;
import android.util.Log;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.BackOpinionInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestBackOpinionUtil {
    private Context mContext;
    private String RowGuid = "";
    private String AuditType;
    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Building the object sends the request; mObserver is a field initializer, so it is already
     * assigned when getList runs from here.
     */
    public RequestBackOpinionUtil(Context context, String RowGuid, String rightTxt, ActionCallBack actionCallBack) {
        mContext = context;
        this.RowGuid = RowGuid;
        // The text is checked for the tuihui string first, giving type "2", then for butongguo,
        // giving "3"; when it contains neither, AuditType stays null.
        if(rightTxt.contains(mContext.getString(R.string.tuihui))){
            AuditType = "2";
        } else if(rightTxt.contains(mContext.getString(R.string.butongguo))){
            AuditType = "3";
        }
        this.actionCallBack = actionCallBack;
        getList();
    }

    private void getList() {
        // Cancels any earlier call still in flight before mSubscription is replaced.
        unSubscribe();
        HashMap<String, String> map = new HashMap<>();
        map.put("RowGuid", RowGuid);
        map.put("AuditType", AuditType);
        mSubscription = Network.getBackOpinionAPi().getBackOpinion(Network.generateRequestBody(map))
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
            // The subscription is released as soon as a reply arrives, which is why onCompleted
            // has nothing left to do.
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
                    List<BackOpinionInfo> lists = BackOpinionInfo.disposeDetail(results);
                    if (lists != null && lists.size() > 0) {
                        if(actionCallBack != null){
                            // Only the first opinion is passed on; any further rows are ignored.
                            actionCallBack.actionCallBack(lists.get(0).getAuditOpinion());
                        }
                    }  else {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(new ArrayList());
                        }
                    }
                }  else {//网络请求失败
                    // On a non-success reply the callback is not invoked, so the caller gets no
                    // signal beyond the toast.
                    ToastUtil.showShort(resultModel.getMsg());
                }
            }
        }
    };
}
