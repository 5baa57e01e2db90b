/*
 * Loads the building users for one village and passes them to an ActionCallBack. The constructor
 * stores the village GUID and starts the request at once; the POST runs on an IO thread and
 * mObserver receives it on the main thread. The callback gets false for an error or null body, the
 * parsed BuildingUserInfo list when it has entries, and a new empty list otherwise; a non-success
 * reply only toasts its message.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.content.Context;
import android.util.Log;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.BuildingUserInfo;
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

public class RequestBuildingUserUtil {
    private Context mContext;
    private String mVillageGuid = "";
    private ActionCallBack actionCallBack;
    private Subscription mSubscription;

    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Each instance issues exactly one request, from this constructor; mObserver is initialized
     * before this body runs, so subscribing it here works.
     */
    public RequestBuildingUserUtil(Context context, String VillageGuid, ActionCallBack actionCallBack) {
        mContext = context;
        mVillageGuid = VillageGuid;
        this.actionCallBack = actionCallBack;
        getList();
    }

    private void getList() {
        unSubscribe();
        HashMap<String, String> map = new HashMap<>();
        // The village GUID is the only request field; the "" default is always overwritten by what
        // the caller passed, null included.
        map.put("VillageGuid", mVillageGuid);
        mSubscription = Network.getBuildingUserAPI().getBuildingUser(Network.generateRequestBody(map))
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
            // Errors arrive here instead of at onNext, so the subscription is released and the
            // caller is told false before the throwable is logged and toasted.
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
            unSubscribe();
            if (resultModel == null) {
                if(actionCallBack != null){
                    actionCallBack.actionCallBack(false);
                }
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                // The raw rows are logged before the success check, so failed replies also appear
                // under the responseData tag.
                Log.i("responseData", resultModel.getRows().toString());
                if (resultModel.isSuccess()) {//网络请求成功
                    List<Object> results = resultModel.getRows();
                    List<BuildingUserInfo> lists = BuildingUserInfo.disposeDetail(results);
                    if (lists != null && lists.size() > 0) {
                        if(actionCallBack != null){
                            actionCallBack.actionCallBack(lists);
                        }
                    }  else {
                        if(actionCallBack != null){
                            // An empty result is reported as an empty list rather than false,
                            // which lets callers tell "no users" apart from a failed request.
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
