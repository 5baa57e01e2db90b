/*
 * Fetches V1/BaseData/PoliticalStatus with no parameters.
 */
package com.milanix.meilixinhai.app.network.api.bentong;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import retrofit2.http.POST;

import rx.Observable;

public interface CodeItemAPi {

    /**
     * With no body parameter Retrofit sends an empty POST body.
     */
    @POST("V1/BaseData/PoliticalStatus")
    Observable<ResponseModel> getCodeItem();
}
