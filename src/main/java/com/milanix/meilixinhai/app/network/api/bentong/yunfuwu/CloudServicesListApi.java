/*
 * Retrofit interface that fetches past cloud-service applications through a multipart POST to
 * V1/CloudServices/List. Each entry in the part map becomes one form part.
 */
package com.milanix.meilixinhai.app.network.api.bentong.yunfuwu;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface CloudServicesListApi {
    /*
      云服务——历史申请
       */
    @Multipart
    @POST("V1/CloudServices/List")
    Observable<ResponseModel> getCloudServicesList(@PartMap Map<String, RequestBody> params);
}
