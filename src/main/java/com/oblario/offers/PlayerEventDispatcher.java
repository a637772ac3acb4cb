/*
 * One object serving three callback interfaces, using mode and the untyped fields source and value
 * to decide what each call forwards. a(Object) chooses a forwarding call by mode, onAction sends a
 * support message, and h forwards with source and value whatever the mode. Each path casts source
 * and value to the types it needs, so an instance works only for the interface and mode it was
 * built for.
 */
package com.oblario.offers;

import com.oblario.offers.helper.DialogHelper;
import com.google.android.exoplayer2.f1;

public final class PlayerEventDispatcher implements DialogHelper.DialogListener,
        com.google.android.exoplayer2.util.n.a_2, com.google.android.exoplayer2.util.n.b {
    public final int mode;
    public final Object source;
    public final Object value;

    public PlayerEventDispatcher(int mode, Object source, Object value) {
        this.mode = mode;
        this.source = source;
        this.value = value;
    }

    @Override
    public final void a(Object listener) {
        // Modes 1, 3 and 4 have their own branches, and every other mode, 0 and 2 included,
        // reaches the default. Only mode 3 reads source and value, and mode 4 makes its two calls
        // in a fixed order.
        switch (this.mode) {
            case 1: {
                ((com.google.android.exoplayer2.analytics.b) listener).n0();
                return;
            }
            case 3: {
                com.google.android.exoplayer2.analytics.b.a_2 source =
                        (com.google.android.exoplayer2.analytics.b.a_2) this.source;
                com.google.android.exoplayer2.source.l mediaLoadData =
                        (com.google.android.exoplayer2.source.l) this.value;
                ((com.google.android.exoplayer2.analytics.b) listener).l0(source, mediaLoadData);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.analytics.b analyticsListener = (com.google.android.exoplayer2.analytics.b) listener;
                analyticsListener.G();
                analyticsListener.K();
                return;
            }
            default: {
                ((com.google.android.exoplayer2.analytics.b) listener).r0();
            }
        }
    }

    @Override
    public final void onAction() {
        Support.SupportDialogHost sender = (Support.SupportDialogHost) this.source;
        String msg = (String) this.value;
        sender.support.dialog.dismiss();
        sender.support.sendMessage(msg, false);
    }

    @Override
    public final void h(Object listener, com.google.android.exoplayer2.util.i flags) {
        com.google.android.exoplayer2.analytics.r sender = (com.google.android.exoplayer2.analytics.r) this.source;
        f1 player = (f1) this.value;
        ((com.google.android.exoplayer2.analytics.b) listener)
                .X(player, new com.google.android.exoplayer2.analytics.b.b_2(flags, sender.e_3));
    }
}
