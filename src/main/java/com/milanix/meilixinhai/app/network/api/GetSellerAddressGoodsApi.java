/*
 * Retrofit endpoint that posts a raw RequestBody to getSellerAddressGoodsList, with Connection:
 * close, and emits the ResultModel through an rx Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GetSellerAddressGoodsApi {
    @Headers("Connection: close")
    @POST("getSellerAddressGoodsList")
    Observable<ResultModel> getSellerAddressGoodsList(@Body RequestBody body);
}
