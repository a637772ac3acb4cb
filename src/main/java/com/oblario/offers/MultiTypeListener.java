/*
 * Dispatches callbacks from many interfaces through one class, using kind to choose a branch and
 * target as the object that branch casts and acts on. onAction reruns loads for the FAQ,
 * leaderboard, lotto, tournament and wheel screens and then dismisses their dialogs; kind 0 is the
 * retry that FaqRetryCallback.onError builds for its connection dialog. apply either posts a
 * gzip-compressed JSON batch over HTTP and turns the reply into a status object, or clears a
 * dropped-event table and stamps an upload time. The task callbacks read a registration token from
 * a Bundle or subscribe to a topic. Methods that cannot declare checked exceptions pass them on
 * unwrapped through sneakyThrow.
 */
package com.oblario.offers;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.oblario.offers.account.Refs;
import com.oblario.offers.chatsupp.ChatCallback;
import com.oblario.offers.games.ImagepuzzleCat;
import com.oblario.offers.games.Lotto;
import com.oblario.offers.games.TournamentRes;
import com.oblario.offers.games.Wheel;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.Dlink;
import com.google.android.exoplayer2.d1;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.g0;
import com.google.firebase.messaging.i0;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.LeaderboardRequest;
import org.eldatia.mintlib.FaqRequest;

public final class MultiTypeListener
        implements DialogHelper.DialogListener,
        ChatCallback,
        androidx.activity.result.ActivityResultCallback,
        OnFailureListener,
        com.google.android.datatransport.runtime.synchronization.b.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2,
        com.google.android.exoplayer2.util.n.a_2,
        SuccessContinuation,
        Continuation, OnCompleteListener {
    /**
     * Values are local to each method: 12 in a means a Metadata target, but onAction has no case
     * 12 and would send it to the wheel branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each method, so the construction site must pair it with a kind
     * that expects that type.
     */
    public final Object target;

    public MultiTypeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0:
                // Shows the loading dialog, sends a new FAQ request with a new FaqRetryCallback,
                // then dismisses the alert; if that request fails with code -9 again, the new
                // callback's onError offers the same retry.
                FaqRetryCallback faqCallback = (FaqRetryCallback) target;
                Faq faq = faqCallback.faq;
                faq.loadingDialog.show();
                FaqRetryCallback retryCallback = new FaqRetryCallback(faq);
                ApiConfig.execute(faq, new FaqRequest(faq,
                        retryCallback));
                faqCallback.faq.alertDialog.dismiss();
                break;
            case 1:
                // Same shape as kind 0 for the leaderboard: loading dialog shown, new request with
                // a new LeaderboardLoadCallback, then the error dialog dismissed.
                LeaderboardLoadCallback leaderBoardCallback = (LeaderboardLoadCallback) target;
                Leaderboard leaderboard = leaderBoardCallback.leaderboard;
                leaderboard.loadingDialog.show();
                LeaderboardLoadCallback loadCallback = new LeaderboardLoadCallback(leaderboard);
                ApiConfig.execute(leaderboard, new LeaderboardRequest(leaderboard, loadCallback));
                leaderBoardCallback.leaderboard.dialog.dismiss();
                break;
            case 4:
                // Kinds 4, 5 and the default hand reloading to the screen's own load method,
                // reached through the outer field of its LoadCallback, and dismiss errorDialog
                // afterwards.
                Lotto.LoadCallback lottoCb = (Lotto.LoadCallback) target;
                Lotto lotto = lottoCb.outer;
                lotto.loadData();
                lottoCb.outer.errorDialog.dismiss();
                break;
            case 5:
                TournamentRes.LoadCallback tournamentHistoryCb = (TournamentRes.LoadCallback) target;
                TournamentRes tournamentRes = tournamentHistoryCb.outer;
                tournamentRes.loadData();
                tournamentHistoryCb.outer.errorDialog.dismiss();
                break;
            default:
                // Any kind other than 0, 1, 4 and 5 lands here, so target must then be a
                // Wheel.LoadCallback.
                Wheel.LoadCallback wheelCb = (Wheel.LoadCallback) target;
                Wheel wheel = wheelCb.outer;
                wheel.loadWheelData();
                wheelCb.outer.errorDialog.dismiss();
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // target must be a MultiTypeHandler, since it is cast to one, and that handler's own
        // target must be a Refs screen; the failure message, which may be null, is stored as
        // rwLink and then shown with showReferralLink.
        Dlink.DlinkCallback callback = (Dlink.DlinkCallback) target;
        if (callback != null) {
            String message = e.getMessage();
            Refs refs = (Refs) ((MultiTypeHandler) callback).target;
            refs.rwLink = message;
            refs.showReferralLink();
        }
    }

    /**
     * Adds the result code to the puzzle points and refreshes the label, e.g. 40 points plus
     * a code of 10 shows "50".
     */
    @Override
    public final void onActivityResult(Object score) {
        ((ImagepuzzleCat) target).points += ((ActivityResult) score).getResultCode();
        ((ImagepuzzleCat) target).pointsView.setText(String.valueOf(((ImagepuzzleCat) target).points));
    }

    @Override
    public final void a(Object listener) {
        // Kind 11 passes the f field of the d1 target to e0, kind 12 passes the Metadata target to
        // k, and every other kind casts the listener and calls H0 with no argument.
        switch (kind)
        {
            case 11:
                d1 info = (d1) target;
                f1.c playerListener = (f1.c) listener;
                int playerFlag = f0.m0;
                playerListener.e0(info.f);
                break;
            case 12:
                ((f1.c) listener).k((Metadata) target);
                break;
            default:
               ((com.google.android.exoplayer2.analytics.b) listener).H0();
                break;
        }
    }

    @Override
    public final Object apply(Object input) {
        try {
            // Both branches run inside one try so any checked exception, including those from the
            // HTTP exchange, leaves through sneakyThrow unwrapped.
            switch (kind)
            {
                case 8:
                    com.google.android.datatransport.cct.b cctTransportBackend = (com.google.android.datatransport.cct.b) target;
                    com.google.android.datatransport.cct.b.a_2 request = (com.google.android.datatransport.cct.b.a_2) input;
                    URL url = request.a;
                    if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a_2.c("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30,000 ms while the read timeout comes from
                    // the backend's g field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(cctTransportBackend.g);
                    connection.setDoOutput(true);
                    // The connection does not follow redirects itself; 301, 302 and 307 are
                    // returned below with the Location URL so the caller decides what to do.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    // The body goes out as gzip-compressed JSON and a gzip reply is accepted,
                    // which is why the reply is unwrapped below only when its Content-Encoding
                    // says gzip.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        // The key header is sent only when the request carries one.
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The nested try blocks close the gzip stream and then the output stream on
                    // both success and failure, adding any close error as suppressed to the first
                    // one.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                com.google.firebase.encoders.json.d encoder = cctTransportBackend.a;
                                com.google.android.datatransport.cct.internal.j batch = request.b;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                                com.google.firebase.encoders.json.e config = encoder.a;
                                com.google.firebase.encoders.json.f jsonWriter = new com.google.firebase.encoders.json.f(writer,
                                        config.a, config.b, config.c, config.d);
                                // The batch is written through the JSON writer, h is called and
                                // the underlying writer flushed before the gzip stream is closed,
                                // since closing a GZIPOutputStream is what writes its trailer.
                                jsonWriter.f(batch);
                                jsonWriter.h();
                                jsonWriter.b.flush();
                            } catch (Throwable th) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gzipOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectException) {
                        // A failure to reach the host maps to a 500 result and an encoding or
                        // other I/O failure while writing maps to 400; both carry no redirect URL
                        // and 0.
                        com.google.android.datatransport.runtime.logging.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
                        return new com.google.android.datatransport.cct.b.b_2(500, null, 0L);
                    } catch (com.google.firebase.encoders.b | IOException e) {
                        com.google.android.datatransport.runtime.logging.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new com.google.android.datatransport.cct.b.b_2(400, null, 0L);
                    }
                    // This call sits outside those catches, so an IOException while reading the
                    // status escapes through the outer catch instead of becoming a result.
                    int responseCode = connection.getResponseCode();
                    if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a_2.c("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", responseCode);
                    }
                    com.google.android.datatransport.runtime.logging.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    com.google.android.datatransport.runtime.logging.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        // The redirect target is read from the Location header; a reply without
                        // one makes new URL fail, which also leaves through the outer catch.
                        return new com.google.android.datatransport.cct.b.b_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    if (responseCode != 200) {
                        // Any other code besides 200 returns with no URL and 0 without reading the
                        // body.
                        return new com.google.android.datatransport.cct.b.b_2(responseCode, null, 0L);
                    }
                    InputStream inputStream = connection.getInputStream();
                    com.google.android.datatransport.cct.b.b_2 responseObject;
                    try {
                        InputStream decodedStream;
                        if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                            decodedStream = new GZIPInputStream(inputStream);
                        } else {
                            decodedStream = inputStream;
                        }
                        try {
                            // Only a 200 reply is parsed; the long field a of the parsed body
                            // becomes the third value of the result.
                            long parsedValue = com.google.android.datatransport.cct.internal.n.a(new BufferedReader(new InputStreamReader(decodedStream))).a;
                            responseObject = new com.google.android.datatransport.cct.b.b_2(responseCode, null, parsedValue);
                        } catch (Throwable th5) {
                            if (decodedStream != null) {
                                try {
                                    decodedStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                            }
                            throw th5;
                        }
                        // Closing the decoding stream first, then the raw one, follows the same
                        // suppressed-exception pattern as the write side.
                        if (decodedStream != null) {
                            decodedStream.close();
                        }
                    } catch (Throwable th7) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th8) {
                                th7.addSuppressed(th8);
                            }
                        }
                        throw th7;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return responseObject;

                default:
                    // The default branch needs a database as input: it deletes every row of
                    // log_event_dropped and writes store.b.a() into last_metrics_upload_ms by
                    // concatenating it into the SQL text, then returns null.
                    com.google.android.datatransport.runtime.scheduling.persistence.r store = (com.google.android.datatransport.runtime.scheduling.persistence.r) target;
                    SQLiteDatabase db = (SQLiteDatabase) input;
                    com.google.android.datatransport.b transportName = com.google.android.datatransport.runtime.scheduling.persistence.r.f;
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The task is ignored; the Intent held in target is passed to i0.a whatever the outcome.
        i0.a((Intent) target);
    }

    @Override
    public final Object then(Task task) {
        try {
            // getResult(IOException.class) rethrows a failure of that type directly, while other
            // failure causes arrive wrapped by the Tasks API.
            Bundle result = (Bundle) task.getResult(IOException.class);
            if (result == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Keys are tried in order registration_id, then unregistered, then error, and the
            // first non-null of the first two is returned; a bundle with only error=RST fails with
            // INSTANCE_ID_RESET and error=X fails with the message X.
            String token = result.getString("registration_id");
            if (token == null) {
                token = result.getString("unregistered");
                if (token == null) {
                    String error = result.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // A bundle with none of the three keys is logged in full with a stack trace
                    // and reported as SERVICE_NOT_AVAILABLE, the same message as a null bundle.
                    Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return token;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object e() {
        // Returns whatever G gives on the target, with no use of kind.
        return ((com.google.android.datatransport.runtime.scheduling.persistence.d) target).G();
    }

    @Override
    public final Task then(Object task) {
        // target holds the topic and the incoming value is the g0 instance; e receives a d0 built
        // from S and the topic, then f is called, and the Task from e is returned as it is.
        String topic = (String) target;
        g0 subscriber = (g0) task;
        com.google.firebase.messaging.b0 sharedInstance = FirebaseMessaging.n;
        Task<Void> result = subscriber.e(new com.google.firebase.messaging.d0("S", topic));
        subscriber.f();
        return result;
    }

    // Rethrows checked exceptions from methods that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through unwrapped; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end there.
        throw (T) thrown;
    }
}
