/*
 * Posts multipart form parts to V1/Award/Add.
 */
package com.milanix.meilixinhai.app.network.api.bentong;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface AddWardApi {

    /**
     * No leading slash, so the path is resolved relative to the Retrofit base URL.
     */
    @Multipart
    @POST("V1/Award/Add")
    Observable<ResponseModel> AddWard(@PartMap Map<String, RequestBody> params);
}
