/*
 * Retrofit endpoint that posts a raw RequestBody to updateSellerAddressGood with Connection:
 * close, returning the parsed ResultModel as an rx Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateSellerAddressGoodApi {
    @Headers("Connection: close")
    @POST("updateSellerAddressGood")
    Observable<ResultModel> updateSellerAddressGood(@Body RequestBody body);
}
