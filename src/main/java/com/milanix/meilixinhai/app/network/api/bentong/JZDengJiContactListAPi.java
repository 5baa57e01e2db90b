/*
 * Fetches V1/JZDengJi/ContactList with a multipart POST.
 */
package com.milanix.meilixinhai.app.network.api.bentong;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface JZDengJiContactListAPi {

    /**
     * A non-2xx reply arrives through onError as an HttpException rather than as a ResponseModel.
     */
    @Multipart
    @POST("V1/JZDengJi/ContactList")
    Observable<ResponseModel> getJZDengJiContactList(@PartMap Map<String, RequestBody> params);
}
