/*
 * A single class that serves several callback interfaces, with fields cast per method. onAction
 * ignores action and serves the forgot-password connection dialog opened by
 * RetrieveRequestCallback, resetting the form and reopening the forgot dialog. then() reads
 * callback as a Context and target as an Intent. a() calls one of three methods on its argument by
 * action. e() passes target as an Iterable to the uploader. b() builds one entry per track of a
 * group.
 */
package com.oblario.offers.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Shared callback; the behaviour of each method is chosen by action
public final class TaskContinuation implements DialogHelper.RetryListener,
        com.google.android.datatransport.runtime.synchronization.b.a_2, com.google.android.exoplayer2.util.n.a_2,
        com.google.android.exoplayer2.trackselection.f.g.a_2, Continuation {
    public final Object callback;
    public final Object target;
    public final int action;

    public TaskContinuation(int type, Object callback, Object target) {
        this.action = type;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void a(Object listener) {
        switch (action) {
            case 2:
                ((com.google.android.exoplayer2.analytics.b) listener).M0();
                return;
            case 3:
                ((com.google.android.exoplayer2.analytics.b) listener).y0();
                return;
            default:
                ((com.google.android.exoplayer2.analytics.b) listener).q0();
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) callback;
        Intent intent = (Intent) target;
        // The extra call runs only on Android O or later and only when the task's Integer result
        // is 402. Otherwise the same task is returned. getResult needs a finished task whose
        // result is an Integer.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? com.google.firebase.messaging.m.a(context, intent)
                .continueWith(new com.google.firebase.messaging.l(0), new com.facebook.q(18)) : task;
    }

    @Override
    public final Object e() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.i uploader = (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) callback;
        uploader.c.H((Iterable) target);
        return null;
    }

    @Override
    public final com.google.common.collect.c0 b(int groupIndex, com.google.android.exoplayer2.source.c0 group, int[] support) {
        com.google.android.exoplayer2.trackselection.f.c params = (com.google.android.exoplayer2.trackselection.f.c) callback;
        String language = (String) target;
        com.google.common.collect.o.a_2 builder = new com.google.common.collect.o.a_2<>();
        // group.a bounds the loop, and support is read at the same trackIndex, so it needs at
        // least that many entries. For example, a group with 3 tracks reads support[0] to
        // support[2].
        for (int trackIndex = 0; trackIndex < group.a; trackIndex++)
            builder.c(new com.google.android.exoplayer2.trackselection.f.f_2(groupIndex, group, trackIndex, params, support[trackIndex], language));
        return builder.e();
    }

    @Override
    public void onAction() {
        RetrieveRequestCallback retrieveCallback = (RetrieveRequestCallback) callback;
        Button button = (Button) target;
        // This is the same reset as TaskCallback type 0 but for the retrieve form: the button
        // reads retrieve again and the forgot dialog reopens instead of the login one.
        retrieveCallback.login.retryDialog.dismiss();
        retrieveCallback.login.requestPending = false;
        button.setText(retrieveCallback.login.getString(R.string.retrieve));
        retrieveCallback.login.retrieveErrorView.setVisibility(View.GONE);
        retrieveCallback.login.showForgetDialog();
    }
}
