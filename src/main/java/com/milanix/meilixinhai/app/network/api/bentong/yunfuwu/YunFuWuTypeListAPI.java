/*
 * Retrofit interface that posts multipart parts to V1/CloudServicesType1/List to load the
 * cloud-service types, and emits the reply as a ResponseModel Observable.
 */
package com.milanix.meilixinhai.app.network.api.bentong.yunfuwu;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface YunFuWuTypeListAPI {
    /*
 云服务类型下拉列表
  */
    @Multipart
    @POST("V1/CloudServicesType1/List")
    Observable<ResponseModel> getYunFuWuTypeListAPI(@PartMap Map<String, RequestBody> params);
}
