/*
 * OkHttp interceptor that adds the stored token as a "Token" header to each outgoing request, logs
 * the request and passes it on.
 */
package com.milanix.meilixinhai.app.network;

import android.util.Log;

import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Defaults to "", so the header is added even when no token is stored.
        String token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // addHeader appends, so a request that already has a Token header ends up with two values.
        Request request = chain.request().newBuilder()
                .addHeader("Token", token)
                .build();
        Log.v("RequestIntercept", "request:" + request.toString());
        // The token header is left out of the log
        Log.v("RequestIntercept", "request headers:" + request.headers().newBuilder().removeAll("Token").build().toString());
        return chain.proceed(request);
    }
}
