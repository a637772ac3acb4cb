/*
 * One adapter stands in for many listener types. The constructor stores a target object and a
 * kind, and each interface method casts target to the class it expects. Methods that serve more
 * than one caller choose a branch by kind. The kind given at construction must match the target's
 * class for the method that will be called, or the cast throws ClassCastException. App dialog
 * retries, phone sign-in completion, settings saves and link failures go through it, alongside
 * callbacks from the libraries it implements.
 */
package com.oblario.offers;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblario.offers.chatsupp.ChatSupportCallback;
import com.oblario.offers.account.LoginPhone;
import com.oblario.offers.account.Settings;
import com.oblario.offers.games.AnswerCallback;
import com.oblario.offers.games.Quiz;
import com.oblario.offers.games.Tournament;
import com.oblario.offers.helper.Dlink;
import com.oblario.offers.helper.DialogHelper;
import com.google.android.exoplayer2.d1;
import com.google.android.exoplayer2.f1;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.g0;

import java.util.Objects;

public final class MultiCallbackAdapter implements
        DialogHelper.DialogListener,
        OnCompleteListener,
        ChatSupportCallback,
        OnFailureListener,
        com.facebook.internal.m.a_2,
        com.google.android.datatransport.runtime.synchronization.b.a_2,
        com.google.android.exoplayer2.util.n.a_2,
        SuccessContinuation,
        OnSuccessListener {

    /**
     * The object each callback acts on; its class depends on kind and on which method is invoked.
     */
    public final Object target;
    public final int kind;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        // Kind 0 resumes Splash startup, kind 4 reloads the quiz, and every other kind resubmits
        // the tournament answer; each branch then dismisses the dialog it was started from.
        switch (kind) {
            case 0: {
                SplashCallback callback =
                        (SplashCallback) target;

                callback.activity.continueStartup();
                callback.activity.connectionDialog.dismiss();
                break;
            }

            case 4: {
                Quiz.QuizDialogHolder holder = (Quiz.QuizDialogHolder) target;

                holder.quiz.loadQuiz();
                holder.quiz.retryDialog.dismiss();
                break;
            }

            default: {
                AnswerCallback callback =
                        (AnswerCallback) target;

                Tournament.submitAnswer(callback.tournament);
                callback.tournament.retryDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public Object e() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.k kernel =
                (com.google.android.datatransport.runtime.scheduling.jobscheduling.k) target;

        // Each element returned by K() on the target's b field is passed to c.a with this count,
        // and the method returns null after the loop.
        int count = 1;
        for (com.google.android.datatransport.runtime.s event :
                kernel.b.K()) {
            kernel.c.a(event, count);
        }
        return null;
    }

    @Override
    public void g(boolean success) {

        // In g, the target is a string that is parsed only when success is true; any exception
        // from parsing or from the call below is swallowed.
        String log = (String) target;

        if (success) {
            try {
                com.facebook.internal.instrument.errorreport.a_2 crash =
                        new com.facebook.internal.instrument.errorreport.a_2(log);
                // The parsed value is passed on only when both its b_3 and c fields are set.
                if (crash.b_3 != null && crash.c != null) {
                    androidx.appcompat.b.D(crash.a, crash.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // Kind 1 handles the phone sign-in result; every other kind treats the target as Settings.
        switch (kind) {
            case 1: {
                LoginPhone loginPhone =
                        (LoginPhone) target;

                // The progress dialog may not exist, so it is dismissed only when present, before
                // either outcome is handled.
                if (loginPhone.progressDialog != null)
                    loginPhone.progressDialog.dismiss();

                if (task.isSuccessful()) {
                    loginPhone.onVerified();
                } else {
                    Throwable exception = task.getException();
                    // An exception of type com.google.firebase.auth.e gets the invalid_verif_code
                    // text. Any other exception shows its own message, and the empty-string prefix
                    // turns a null message into "null". A failed task that carries no exception
                    // makes requireNonNull throw.
                    if (exception instanceof com.google.firebase.auth.e) {
                        Toast.makeText(
                                loginPhone,
                                loginPhone.getString(R.string.invalid_verif_code),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(loginPhone, "" + Objects.requireNonNull(exception).getMessage(), Toast.LENGTH_LONG).show();
                    }
                    loginPhone.awaitingInput = true;
                }

                break;
            }

            default: {
                Settings settings =
                        (Settings) target;

                // Whether or not the task succeeded, completion resets the stored p_msgs count to
                // 0 and clears busy.
                settings.prefs.edit().putInt("p_msgs", 0).apply();
                settings.busy = false;
                break;
            }
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Dlink dlink =
                (Dlink) target;

        // Any failure of the link task sends the user back to Splash.
        dlink.startActivity(new Intent(dlink, Splash.class));
    }

    @Override
    public void a(Object listener) {
        // Kind 9 passes the target's e and l fields to d0 on the listener; every other kind calls
        // z0 on it.
        switch (kind) {
            case 9: {
                d1 player =
                        (d1) target;

                ((f1.c) listener).d0(player.e, player.l);
                break;
            }

            default: {
                ((com.google.android.exoplayer2.analytics.b) listener).z0();
                break;
            }
        }
    }

    @Override
    public Task then(@Nullable Object result) {
        // The previous task's result is cast, and its a() value is wrapped in a request.
        // Tasks.call runs that request with the provider on the provider's d executor and returns
        // a task that completes with the call's result.
        com.google.firebase.appcheck.playintegrity.internal.e provider =
                (com.google.firebase.appcheck.playintegrity.internal.e) target;

        com.google.android.play.core.integrity.d integrityResponse =
                (com.google.android.play.core.integrity.d) result;
        com.google.firebase.appcheck.playintegrity.internal.a_2 request =
                new com.google.firebase.appcheck.playintegrity.internal.a_2(
                integrityResponse.a());
        return Tasks.call(provider.d,
                new com.google.firebase.appcheck.playintegrity.internal.d(provider, request));
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        g0 task = (g0) result;
        // f() on the result runs only when the check below yields true: the c value on the
        // target's g object decides whenever it is set, and it is read under that object's lock
        // after a() is called.
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean explicitSetting = autoInit.c;
            if (explicitSetting != null) {
                enabled = explicitSetting;
            } else {
                // no explicit setting: fall back to the app-wide data collection flag
                com.google.firebase.FirebaseApp app = messaging.a;
                app.a();
                com.google.firebase.internal.a_2 state = app.g.get();
                // The fallback flag is read under its own lock, nested inside the first one.
                synchronized (state) {
                    enabled = state.b;
                }
            }
        }
        if (enabled) {
            task.f();
        }
    }
}
