/*
 * Posts multipart parameters to V1/Integral/YearList.
 */
package com.milanix.meilixinhai.app.network.api.bentong;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface JiFenChaXunNianDuListAPI {

    /**
     * The Observable emits a single ResponseModel and then completes; the map supplies every form
     * field.
     */
    @Multipart
    @POST("V1/Integral/YearList")
    Observable<ResponseModel> getJiFenChaXunNianDuList(@PartMap Map<String, RequestBody> params);
}
