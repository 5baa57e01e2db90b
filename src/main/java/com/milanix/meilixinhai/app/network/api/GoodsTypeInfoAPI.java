/*
 * Retrofit endpoint that posts a raw RequestBody to getGoodsTypeInfoList with Connection: close
 * and returns the ResultModel as an rx Observable.
 */
package com.milanix.meilixinhai.app.network.api;

import com.milanix.meilixinhai.app.model.entities.ResultModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface GoodsTypeInfoAPI {
    @Headers("Connection: close")
    @POST("getGoodsTypeInfoList")
    Observable<ResultModel> getGoodsTypeInfoList(@Body RequestBody body);
}
