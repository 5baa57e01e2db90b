/*
 * Retrofit endpoint that posts a raw RequestBody to getBussinessAddressId with Connection: close
 * and emits the response as a ResultModel Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GetBussinessAddressIdAPI {
    @Headers("Connection: close")
    @POST("getBussinessAddressId")
    Observable<ResultModel> getBussinessAddressId(@Body RequestBody body);
}
