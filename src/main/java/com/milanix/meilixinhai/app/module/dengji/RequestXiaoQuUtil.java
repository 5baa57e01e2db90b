/*
 * Loads the VillageInfo records that belong to a committee GUID and returns them through an
 * ActionCallBack. Constructing the object starts getList, which posts the GUID via
 * Network.getVillageAPI on an IO thread; mObserver handles the reply on the main thread. The
 * callback receives false on an error or null body, the parsed list when it is non-empty, or an
 * empty ArrayList, and a non-success reply produces only a toast.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;
import android.util.Log;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.VillageInfo;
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

public class RequestXiaoQuUtil {
    private Context mContext;
    private String mCommitteeGuid = "";
    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * No method exposes a refresh, so loading the villages of another committee takes a new
     * instance.
     */
    public RequestXiaoQuUtil(Context context, String committeeGuid, ActionCallBack actionCallBack) {
        mContext = context;
        mCommitteeGuid = committeeGuid;
        this.actionCallBack = actionCallBack;
        getList();
    }

    private void getList() {
        // getList is called only from the constructor, so mSubscription is still null here and
        // this cancel has no effect.
        unSubscribe();
        HashMap<String, String> map = new HashMap<>();
        // The committee whose villages are loaded is sent under the key CommitteeGuid, and that
        // key name is what the server receives.
        map.put("CommitteeGuid", mCommitteeGuid);
        // subscribeOn moves the HTTP call off the main thread, and observeOn brings the reply back
        // so the toasts and the callback run on the main thread.
        mSubscription = Network.getVillageAPI().getVillage(Network.generateRequestBody(map))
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
            // The reply is the last thing awaited, so the subscription is released first, before
            // any branch runs.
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
                    // VillageInfo.disposeDetail turns the untyped rows into VillageInfo objects; a
                    // null result and an empty one both lead to the empty-list branch.
                    List<VillageInfo> lists = VillageInfo.disposeDetail(results);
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
                    ToastUtil.showShort(resultModel.getMsg());
                }
            }
        }
    };
}
