/*
 * Retrofit endpoint that posts a raw RequestBody to deleteSellerAddressGood, with Connection:
 * close so the connection is not reused, emitting a ResultModel.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface DeleteSellerAddressGoodApi {
    @Headers("Connection: close")
    @POST("deleteSellerAddressGood")
    Observable<ResultModel> deleteSellerAddressGood(@Body RequestBody body);
}
