package com.oblario.offers.chatsupp;

import android.content.Context;

import java.io.IOException;

import okhttp3.w;
import okhttp3.z;

import org.eldatia.mintlib.DeviceInfo;

public final class AuthInterceptor implements okhttp3.r {

    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public z a(okhttp3.internal.http.f chain) throws IOException {
        w original = chain.e;
        // Built from the original request, so its URL, body and other headers are kept.
        w.a_2 builder = new w.a_2(original);
        // Every request through this chain carries the stored device id as Authorization.
        builder.c.a("Authorization", DeviceInfo.getStoredId(context));
        return chain.a(builder.a());
    }
}
