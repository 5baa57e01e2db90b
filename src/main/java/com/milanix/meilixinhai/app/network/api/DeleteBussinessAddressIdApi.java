/*
 * Retrofit endpoint that posts a raw RequestBody to deleteBussinessAddressId with Connection:
 * close, returning the parsed ResultModel as an rx Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface DeleteBussinessAddressIdApi {
    @Headers("Connection: close")
    @POST("deleteBussinessAddressId")
    Observable<ResultModel> deleteBussinessAddressId(@Body RequestBody body);
}
