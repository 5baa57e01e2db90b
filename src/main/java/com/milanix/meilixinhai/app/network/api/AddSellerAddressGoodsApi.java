/*
 * Retrofit endpoint that posts a raw RequestBody to AddSellerAddressGoods with Connection: close
 * and emits the ResultModel as an rx Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AddSellerAddressGoodsApi {
    @Headers("Connection: close")
    @POST("AddSellerAddressGoods")
    Observable<ResultModel> getAddSellerAddressGoods(@Body RequestBody body);
}
