/*
 * Retrofit interface that posts an appraisal of a cloud service as multipart parts to
 * V1/CloudServices/Appraise and emits the reply as a ResponseModel Observable.
 */
package com.milanix.meilixinhai.app.network.api.bentong.yunfuwu;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface CloudServicesAppraiseApi {
    /*
      云服务——服务评价
     */
    @Multipart
    @POST("V1/CloudServices/Appraise")
    Observable<ResponseModel> getCloudServicesAppraise(@PartMap Map<String, RequestBody> params);

}
