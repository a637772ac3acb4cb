/*
 * OkHttp interceptor that rebuilds each outgoing request with an Authorization header holding the
 * device id stored for the given Context, then passes it on down the chain.
 */
package com.oblario.offers.chatsupp;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.eldatia.mintlib.DeviceInfo;

public final class AuthInterceptor implements Interceptor {

    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // addHeader appends rather than replaces, so a request that already has Authorization ends
        // up with two.
        builder.addHeader("Authorization", DeviceInfo.getStoredId(context));
        return chain.proceed(builder.build());
    }
}
