/*
 * One object serves as several unrelated callbacks and casts target to whatever type the invoked
 * method needs. Each use must therefore be paired with a matching target, or the cast throws
 * ClassCastException. readLevel and isNonBehavioral read settings from a key-value target.
 * onErrorResponse and reportError pass an error code and message to a listener held by the target.
 * onFailure reschedules a retry with a growing delay.
 */
package com.oblario.offers.chatsupp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.assetpacks.d2;
import com.google.android.play.core.assetpacks.t0;
import com.google.android.play.core.assetpacks.v2;
import com.unity3d.services.core.misc.d;

import java.util.Locale;

import org.eldatia.mintlib.TicketRequest;
import org.eldatia.mintlib.ResultCallback;
import org.eldatia.mintlib.SplashRequest;

import unnamed.ErrorInfo;
import unnamed.LevelCodes;

/**
 * Shared callback implementation; {@code kind} selects the behaviour and {@code target} holds the
 * object the callbacks work on.
 */
public final class CallbackAdapter implements com.google.android.play.core.internal.u, OnFailureListener, Response.ErrorListener {
    /**
     * Selects the behaviour: onErrorResponse treats 5 and 6 as a ResultCallback target and any other
     * value as a SplashRequest target.
     */
    public final int kind;
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The result is 5 when target is null or the value is missing or not a String. Otherwise it is
     * the parsed code of the upper-cased text, e.g. "warn" is parsed as "WARN", and 4 only when
     * parsing throws.
     */
    public final int readLevel(String key) {
        d storage = (d) this.target;
        Object value = storage != null ? storage.get(key) : null;
        String text = value instanceof String ? (String) value : null;
        int level = 4;
        try {
            level = text == null ? 5 : LevelCodes.parse(text.toUpperCase(Locale.ROOT));

        } catch (IllegalArgumentException ignored) {
            // Unrecognised values keep the default level.
        }
        return level;
    }

    public final boolean isNonBehavioral() {
        d storage = (d) this.target;
        if (storage != null) {
            // The lower-case-b key is tried first. A String goes through Boolean.parseBoolean, so
            // only "true" in any letter case gives true; null or any other type gives false.
            Object value = storage.get("user.nonbehavioral.value");
            if (value == null) {
                value = ((d) this.target).get("user.nonBehavioral.value");
            }
            if (value instanceof String) {
                return Boolean.parseBoolean((String) value);
            }
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue();
            }
        }
        return false;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches report code -9 with the Volley message appended to an empty builder; only
        // the type of the listener's holder differs.
        switch (this.kind) {
            case 5: // API-offer list (ResponseData), target a TokenLookupCallback
            case 6:
                (((ResultCallback) this.target)).onError(-9, ErrorInfo.builder("").append(error.getMessage()).toString());
                return;
            default:
                (((SplashRequest) this.target)).listener.onError(-9, ErrorInfo.builder("").append(error.getMessage()).toString());
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        long interval;
        // Exceptions of any other type are ignored.
        if (exception instanceof com.google.firebase.g) {
            Logger logger = com.google.firebase.auth.internal.h.e;
            logger.v("Failure to refresh token; scheduling refresh after failure");
            com.google.firebase.auth.internal.h refresher = (com.google.firebase.auth.internal.h) ((d2) this.target).c;
            // b doubles through 30, 60, 120, 240 and 480, stays at 960 and resets to 30 for any
            // other value, e.g. 480 gives 960 and 45 gives 30. a becomes the current clock millis
            // plus b*1000, and the same b*1000 is passed to postDelayed.
            if (((int) refresher.b) != 30 && ((int) refresher.b) != 60 && ((int) refresher.b) != 120 && ((int) refresher.b) != 240 && ((int) refresher.b) != 480) {
                interval = ((int) refresher.b) != 960 ? 30L : 960L;
            } else {
                long current = refresher.b;
                interval = current + current;
            }
            refresher.b = interval;
            refresher.a = (refresher.b * 1000) + DefaultClock.getInstance().currentTimeMillis();
            logger.v("Scheduling refresh for " + refresher.a);
            refresher.c.postDelayed(refresher.d, refresher.b * 1000);
        }
    }

    @Override
    public final Object zza() {
        return new t0(((v2) (com.google.android.play.core.internal.u) this.target).a());
    }

    /**
     * Reports the message with code 0 through the TicketRequest target's listener.
     */
    public final void reportError(String message) {
        ((TicketRequest) this.target).listener.onError(0, message);
    }
}
