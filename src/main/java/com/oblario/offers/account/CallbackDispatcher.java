/*
 * Routes several unrelated callback interfaces through one class. The constructor stores a kind
 * number and two untyped values, and each interface method casts first and second to the types it
 * needs, so the caller must pair them with the method that will be invoked. Only a() reads kind.
 * b() caps track area from a viewport and builds one entry per track of a group, onAction resends
 * a Profile field after a retry, and the remaining methods pass first and second on to other
 * objects.
 */
package com.oblario.offers.account;

import android.content.Intent;
import android.graphics.Point;

import com.oblario.offers.helper.DialogHelper;
import com.google.android.exoplayer2.c1;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackDispatcher implements DialogHelper.DialogListener, com.facebook.internal.a0.a_2,
        com.google.android.datatransport.runtime.synchronization.b.a_2, com.google.android.exoplayer2.util.n.a_2,
        com.google.android.exoplayer2.trackselection.f.g.a_2, OnCompleteListener, Continuation {

    public final int kind;
    public final Object first, second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 3 passes second, cast to c1, to the consumer's h method. Every other kind calls O with
     * no argument and leaves second unused.
     */
    @Override
    public final void a(Object consumer) {
        switch (kind) {
            case 3: {
                ((com.google.android.exoplayer2.analytics.b) consumer).h((c1) second);
                break;
            }
            default: {
                ((com.google.android.exoplayer2.analytics.b) consumer).O();
                break;
            }
        }
    }

    /**
     * formatSupport, taken from second, is indexed by groupIndex, while trackSupport is indexed by
     * track. If either viewport field equals Integer.MAX_VALUE, no area cap is set and every track
     * is marked within constraints.
     */
    @Override
    public final com.google.common.collect.c0 b(int groupIndex, com.google.android.exoplayer2.source.c0 group, int[] trackSupport) {
        var trackSelectionParameters = (com.google.android.exoplayer2.trackselection.f.c) this.first;
        var formatSupport = (int[]) this.second;

        var groupSupport = formatSupport[groupIndex];
        var viewportWidth = trackSelectionParameters.i;
        var viewportHeight = trackSelectionParameters.j;
        var swapForOrientation = trackSelectionParameters.k_2;

        // a maximum allowed resolution.
        var maxAllowedVideoArea = Integer.MAX_VALUE;

        // With a 1920 by 1080 viewport and no swap, a format with q 1280 and r 720 fits a
        // 1920x1080 box, but 1280 is below (int)(1920*0.98)=1881, so it sets no cap. A 1920x1080
        // format passes both 98% checks and sets the cap to 2073600. The cap ends as the smallest
        // area that passes.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE)
            for (int j = 0; j < group.a; j++) {
                var f = group.d[j];
                if (f.q > 0 && f.r > 0) {
                    Point maxVideoSizeInViewport;
                    var videoWider = f.q > f.r;
                    var viewportWider = viewportWidth > viewportHeight;

                    // viewport, swapped when the orientation may change
                    int width, height;
                    // The sides are exchanged only when the k_2 flag is set and exactly one of the
                    // format and the viewport has q (or width) as its longer side.
                    if (swapForOrientation && videoWider != viewportWider) {
                        width = viewportHeight;
                        height = viewportWidth;
                    } else {
                        width = viewportWidth;
                        height = viewportHeight;
                    }

                    int videoArea;
                    // (a + b - 1) / b is integer division rounded up, so the fitted side is never
                    // below the exact ratio.
                    if (f.q * height >= f.r * width) {
                        // Horizontal letter-boxing along top and bottom.
                        maxVideoSizeInViewport = new Point(width, (f.r * width + f.q - 1) / f.q);
                    } else {
                        // Vertical letter-boxing along edges.
                        maxVideoSizeInViewport = new Point((f.q * height + f.r - 1) / f.r, height);
                    }

                    videoArea = f.q * f.r;
                    if (f.q >= (int) (maxVideoSizeInViewport.x * 0.98f)
                            && f.r >= (int) (maxVideoSizeInViewport.y * 0.98f)
                            && videoArea < maxAllowedVideoArea) {
                        maxAllowedVideoArea = videoArea;
                    }
                }
            }

        var tracks = new com.google.common.collect.o.a_2<com.google.android.exoplayer2.trackselection.f.h>();
        for (var trackIndex = 0; trackIndex < group.a; ++trackIndex) {
            var format = group.d[trackIndex];
            var formatVideoArea = -1;
            // A side of -1 marks an unknown size. The area then stays -1, and such a track counts
            // as within constraints only when no cap was set.
            if (format.q != -1 && format.r != -1) {
                formatVideoArea = format.q * format.r;
            }
            var isWithinConstraints = maxAllowedVideoArea == Integer.MAX_VALUE || (formatVideoArea != -1 && formatVideoArea <= maxAllowedVideoArea);
            tracks.c(new com.google.android.exoplayer2.trackselection.f.h(groupIndex, group, trackIndex,
                    trackSelectionParameters, trackSupport[trackIndex],
                    groupSupport, isWithinConstraints));
        }
        return tracks.e();
    }

    @Override
    public final void onAction() {
        // first must be a Profile.ProfileCallback and second the value to send again. The retry
        // dialog is dismissed before the value is resent.
        var callback = (Profile.ProfileCallback) this.first;
        var value = (String) this.second;

        // retry
        callback.profile.retryDialog.dismiss();
        callback.profile.updateField(value);
    }

    @Override
    public final Object e() {
        var t = (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) this.first;
        return t.c.X((com.google.android.datatransport.runtime.s) this.second);
    }

    @Override
    public final Object then(Task task) {
        // Runs under the lock of first and calls remove on its b field with the token. It returns
        // the same task, so the continuation passes it on unchanged.
        var storage = (com.google.firebase.messaging.x) this.first;
        var token = (String) this.second;
        synchronized (storage) {
            storage.b.remove(token);
            return task;
        }
    }

    @Override
    public final void onComplete(Task task) {
        com.google.firebase.messaging.i.a((com.google.firebase.messaging.i) this.first, (Intent) this.second, task);
    }
}
