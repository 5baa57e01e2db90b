/*
 * Retrofit endpoint that posts a raw RequestBody to updateBussinessAddressId, asking the server to
 * close the connection, and emits a ResultModel Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateBussinessAddressIdApi {
    @Headers("Connection: close")
    @POST("updateBussinessAddressId")
    Observable<ResultModel> updateBussinessAddressId(@Body RequestBody body);
}
