/*
 * A single class that serves several unrelated callback interfaces, with action choosing the
 * branch and callback and target cast inside it. onAction type 0 resets the login form after the
 * connection dialog, and any other type re-sends a GuessWord request. a() calls methods on its
 * argument by type. apply() and e() always cast callback and target to the transport classes,
 * whatever the action. A mismatched pairing fails with a ClassCastException at the first cast.
 */
package com.oblario.offers.account;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;

import com.oblario.offers.R;
import com.oblario.offers.games.GuessWord;
import com.oblario.offers.helper.DialogHelper;

// Shared callback; the behaviour of each method is chosen by action
public final class TaskCallback implements DialogHelper.RetryListener,
        com.google.android.datatransport.runtime.synchronization.b.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2,
        com.google.android.exoplayer2.util.n.a_2 {
    /**
     * The object the chosen branch acts on, such as the LoginRequestCallback for onAction type 0
     * or the store for apply().
     */
    public final Object callback;
    /**
     * The extra value for that branch, such as the Button for onAction type 0 or the word to
     * re-send otherwise.
     */
    public final Object target;
    public final int action;

    /**
     * type picks the branch in a() and onAction(). callback and target are cast per branch, so they
     * must fit the type used.
     */
    public TaskCallback(int type, Object callback, Object target) {
        this.action = type;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void a(Object result) {
        // Types 4 and 5 use only the argument. Every other type also reads target and passes it to
        // the argument's a().
        switch (action) {
            case 4:
                ((com.google.android.exoplayer2.analytics.b) result).B0();
                return;
            case 5: {
                com.google.android.exoplayer2.analytics.b listener = (com.google.android.exoplayer2.analytics.b) result;
                listener.L();
                listener.g0();
                return;
            }
            default: {
                com.google.android.exoplayer2.video.p videoSize = (com.google.android.exoplayer2.video.p) target;
                com.google.android.exoplayer2.analytics.b listener = (com.google.android.exoplayer2.analytics.b) result;
                listener.a(videoSize);
                listener.K0();
                return;
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        // Returns FALSE when u finds no id for transportContext. Otherwise it reports whether any events row has
        // that context_id, and LIMIT 1 stops at the first match.
        com.google.android.datatransport.runtime.scheduling.persistence.r store = (com.google.android.datatransport.runtime.scheduling.persistence.r) this.callback;
        com.google.android.datatransport.runtime.s transportContext = (com.google.android.datatransport.runtime.s) this.target;
        SQLiteDatabase db = (SQLiteDatabase) input;
        Long contextId = com.google.android.datatransport.runtime.scheduling.persistence.r.u(db, transportContext);
        return contextId == null ? Boolean.FALSE
                : (Boolean) com.google.android.datatransport.runtime.scheduling.persistence.r.x(store.t()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                new com.sylavio.emojiview.b(5));
    }

    @Override
    public final Object e() {
        // e() ignores action, so any instance reaching it must hold the uploader in callback and
        // the transport context in target.
        com.google.android.datatransport.runtime.scheduling.jobscheduling.i uploader = (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) callback;
        com.google.android.datatransport.runtime.s transportContext = (com.google.android.datatransport.runtime.s) target;
        return uploader.c.I(transportContext);
    }

    @Override
    public void onAction() {
        switch (action) {
            case 0: {
                LoginRequestCallback loginCallback = (LoginRequestCallback) callback;
                Button buttonView = (Button) target;
                // The connection dialog closes and requestPending drops before the login dialog
                // reopens, so its listeners act normally again.
                loginCallback.login.retryDialog.dismiss();
                loginCallback.login.requestPending = false;
                // The button text goes back from please_wait to login, undoing the change made by
                // LoginSubmitListener.
                buttonView.setText(loginCallback.login.getString(R.string.login));
                loginCallback.login.errorView.setVisibility(View.GONE);
                loginCallback.login.showLoginDialog();
                return;
            }
            default: {
                // Any action other than 0 treats callback as the GuessWord request callback and
                // target as the word, and sends that word again.
                GuessWord.RequestCallback wordCallback = (GuessWord.RequestCallback) callback;
                String word = (String) target;
                GuessWord game = wordCallback.guessWord;
                game.sendRequest(word);
                wordCallback.guessWord.retryDialog.dismiss();
                return;
            }
        }
    }
}
