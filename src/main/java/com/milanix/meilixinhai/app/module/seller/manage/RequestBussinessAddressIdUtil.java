/*
 * Fetches the seller's business address list from the server and passes it to a callback. The
 * constructor stores the context and callback and starts the request at once, so creating an
 * instance is the whole call. The request reads SellerUserId from SPUtils and wraps it as JSON
 * together with an MD5 of that JSON. It is posted on the io scheduler, and the observer runs on
 * the main thread, passing the parsed list on only when the server reports success and the list is
 * non-empty. One subscription field is shared, and it is released before each new request and on
 * each result.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Context;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.model.entities.ResultValueModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.Md5Util;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestBussinessAddressIdUtil {
    private Context mContext=null;
    private ActionCallBack actionCallBack=null;
    /**
     * Held so that a repeat request or a finished one can release it; null until the first request
     * subscribes.
     */
    private Subscription mGetBussinessAddressIdSubscription;
    private void unGetBussinessAddressIdsubscribe() {
        if (mGetBussinessAddressIdSubscription != null
                && !mGetBussinessAddressIdSubscription.isUnsubscribed()) {
            mGetBussinessAddressIdSubscription.unsubscribe();
        }
    }
    public RequestBussinessAddressIdUtil(Context context,ActionCallBack callBack){
        mContext=context;
        actionCallBack=callBack;
        // The observer field below is set by its initializer before this body runs, so subscribing
        // here never sees it null.
        getBussinessAddressIdList();
    }
    private void getBussinessAddressIdList(){
        // Dropping any earlier subscription keeps at most one request live per instance.
        unGetBussinessAddressIdsubscribe();
        // A missing SellerUserId is sent as an empty string; the request is still made.
        String getSellerUserId=(String)SPUtils.getInstance().get(mContext,"SellerUserId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("SellerUserId", getSellerUserId);
        String jsons = BaseCustomActivity.changeArrayDateToJson(map);
        // The inner JSON carries only the user id; the outer map then holds that JSON as data,
        // next to its MD5 digest as encryptData.
        map.clear();
        map.put("data", jsons);
        map.put("encryptData", Md5Util.MD5(jsons));
        jsons = BaseCustomActivity.changeArrayDateToJson(map);
        // Sent as a form body whose single field, bussinessAddressIdInfo, holds the outer JSON.
        final RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "bussinessAddressIdInfo=" + jsons);
        mGetBussinessAddressIdSubscription = Network.getBussinessAddressIdList().getBussinessAddressId(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mGetBussinessAddressIdObserver);
    }
    Observer<ResultModel> mGetBussinessAddressIdObserver = new Observer<ResultModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unGetBussinessAddressIdsubscribe();
            Logger.e("onError" + e.getMessage());
            if (e != null) {
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unGetBussinessAddressIdsubscribe();
            if (resultModel != null) {
                if (resultModel.isSuccessful()) {
                    ResultValueModel resultValueModel=resultModel.getResultValue();
                    List<Object> objectList=resultValueModel.getResult();
                    List<BussinessAddressId> bussinessAddressIdList=BussinessAddressId.disposeList(objectList);
                    // A failed response or an empty list triggers no callback and no toast, so the
                    // caller keeps whatever it showed before.
                    if(bussinessAddressIdList!=null && bussinessAddressIdList.size()>0){
                        actionCallBack.actionCallBack(bussinessAddressIdList);
                    }

                }
            } else {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            }
        }
    };

}
