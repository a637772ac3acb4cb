package com.fyber.offerwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.payload.holder.PayloadHolder;

import com.fyber.Sdk;
import com.google.android.play.core.assetpacks.c1;

import java.util.UUID;

/**
 * Holds the SDK settings, the user's credentials and the main-thread handler.
 */
public final class OfferWallSession {
    /**
     * Used by runOnMainThread to post tasks from other threads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static OfferWallSession instance = new OfferWallSession();

    public final SessionTracker sessionTracker;
    public final SdkEnvironment environment;
    public final Sdk.Settings settings;
    public Credentials credentials;
    public Credentials.Builder credentialsBuilder;
    public PayloadHolder requestHandlers;

    /**
     * @param appId   application id
     * @param context context used to read and store the generated user id
     */
    public OfferWallSession(String appId, Context context) throws org.json.JSONException {
        // When disabled, settings fall back to DEFAULT and sessionTracker and requestHandlers stay
        // null, so callers must check them.
        if (SdkEnvironment.isEnabled()) {
            settings = new Sdk.Settings();
            sessionTracker = new SessionTracker();
            requestHandlers = new PayloadHolder(1);
        } else {
            // gracefully fail
            settings = Sdk.Settings.DEFAULT;
            sessionTracker = null;
        }
        credentials = Credentials.DEFAULT;
        Credentials.Builder credentialsBuilder = new Credentials.Builder(appId);
        String userId;
        // Generate the user id once (hashed when possible) and keep it in the preferences
        synchronized (UserIdProvider.class) {
            SharedPreferences preferences = context.getSharedPreferences("FyberPreferences", 0);
            userId = preferences.getString("STATE_GENERATED_USERID_KEY", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                String hashedUserId = c1.b(userId);
                // The raw UUID is kept when c1.b returns null or "nosha1".
                if (hashedUserId != null && !hashedUserId.equals("nosha1")) {
                    userId = hashedUserId;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("STATE_GENERATED_USERID_KEY", userId);
                // commit writes synchronously, so the id is stored before the lock is released.
                editor.commit();
            }
        }
        credentialsBuilder.userId = userId;
        this.credentialsBuilder = credentialsBuilder;
        environment = SdkEnvironment.from(context);
    }

    /**
     * Used for the static instance: no environment, tracker, handlers or credentials builder.
     */
    public OfferWallSession() {
        settings = Sdk.Settings.DEFAULT;
        environment = null;
        sessionTracker = null;

        credentials = Credentials.DEFAULT;
    }
}
