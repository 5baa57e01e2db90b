/*
 * Retrofit endpoint that posts a raw RequestBody to getOneBussinessAddressId with Connection:
 * close and returns an rx Observable of ResultModel.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GetOneBussinessAddressIdApi {
    @Headers("Connection: close")
    @POST("getOneBussinessAddressId")
    Observable<ResultModel> getOneBussinessAddressId(@Body RequestBody body);
}
