/*
 * Retrofit endpoint that posts a raw RequestBody to AddBussinessAddressId, asking the server to
 * close the connection, and emits a ResultModel Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface BussinessAddressIdApi {
    @Headers("Connection: close")
    @POST("AddBussinessAddressId")
    Observable<ResultModel> addBussinessAddressId(@Body RequestBody body);
}
