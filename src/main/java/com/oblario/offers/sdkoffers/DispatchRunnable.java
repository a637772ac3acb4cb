/*
 * Wraps one of several small actions as a Runnable so it can be posted to another thread. The int
 * given at construction picks the branch that run() takes, and that branch casts target and
 * payload to the types it expects. The offer screen below posts type 0 to the UI thread to show a
 * long toast. The other branches pass the payload to a method on the target or on an object the
 * target holds.
 */
package com.oblario.offers.sdkoffers;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.exoplayer2.audio.k;
import com.google.android.exoplayer2.g1;
import com.google.android.exoplayer2.j0;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.util.o;
import com.google.android.exoplayer2.video.p;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 5 have their own cases, and every other value,
     * negatives included, goes to the default case.
     */
    public final int type;
    /**
     * Target and payload are untyped so one class can carry every case. If either does not match
     * the type, the mismatch only surfaces as a ClassCastException when run() casts it.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final offertoro activity = (offertoro) target;
                final String message = (String) payload;
                // getClass() throws a NullPointerException when target is null, before any toast
                // is built.
                activity.getClass();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                break;
            case 1:
                final j0 playerInternal = (j0) target;
                final g1 playerMessage = (g1) payload;
                playerInternal.getClass();
                try {
                    // Acquire and release the message's monitor before delivering it
                    synchronized (playerMessage) {
                    }
                    // The finally block makes b(true) run on the payload even when the call inside
                    // throws.
                    try {
                        playerMessage.a.q(playerMessage.d, playerMessage.e);
                    } finally {
                        playerMessage.b(true);
                    }
                } catch (n e) {
                    o.c("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            case 2:
                final k.a_2 audioListenerHolder = (k.a_2) target;
                final com.google.android.exoplayer2.decoder.e audioDecoderCounters = (com.google.android.exoplayer2.decoder.e) payload;
                audioListenerHolder.b.e(audioDecoderCounters);
                break;
            case 3:
                final com.google.android.exoplayer2.drm.b.d listener = (com.google.android.exoplayer2.drm.b.d) target;
                final m0 format = (m0) payload;
                final com.google.android.exoplayer2.drm.b manager = listener.this$0;
                // The branch does its work only while manager.p is non-zero and listener.c is
                // false. Otherwise the format is dropped and the listener is not added to n_2.
                if (manager.p != 0 && !listener.c) {
                    listener.b = manager.f(manager.t, listener.a, format, false);
                    listener.this$0.n_2.add(listener);
                }
                break;
            case 4:
                final com.google.android.exoplayer2.drm.f.a_2 pair = (com.google.android.exoplayer2.drm.f.a_2) target;
                final com.google.android.exoplayer2.drm.f drmSession = (com.google.android.exoplayer2.drm.f) payload;
                drmSession.a0(pair.a, pair.b);
                break;
            case 5:
                final com.google.android.exoplayer2.video.o.a_2 videoListenerHolder = (com.google.android.exoplayer2.video.o.a_2) target;
                final p videoSize = (p) payload;
                videoListenerHolder.b.a(videoSize);
                break;
            default:
                final com.google.firebase.messaging.n messagingService = (com.google.firebase.messaging.n) target;
                final Intent intent = (Intent) payload;
                messagingService.getClass();
                // The static a(intent) is called. messagingService is used only for the getClass()
                // null check above.
                com.google.firebase.messaging.n.a(intent);
                break;
        }
    }
}
