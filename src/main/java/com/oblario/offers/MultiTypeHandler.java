/*
 * Routes callbacks from several interfaces through one class, picking behaviour by the kind fixed
 * at construction and casting target to the type that branch expects. onAction reruns a failed
 * request for the support, lotto history, quiz or Yt screen with a fresh callback and dismisses
 * that screen's dialog. onActivityResult turns a picked file into a chat attachment, adds jigsaw
 * points, or updates a scratch card. The other methods cast target to a library type and forward
 * to it. A kind paired with the wrong target type fails with ClassCastException at the first cast,
 * so each construction site must match the two.
 */
package com.oblario.offers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.oblario.offers.chatsupp.Chat;
import com.oblario.offers.games.JigsawpuzzleCat;
import com.oblario.offers.games.LottoHistory;
import com.oblario.offers.games.LottoHistoryCallback;
import com.oblario.offers.games.Quiz;
import com.oblario.offers.games.QuizCallback;
import com.oblario.offers.games.ScratcherCat;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.Dlink;
import com.oblario.offers.offers.Yt;
import com.oblario.offers.offers.YtCallback;
import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.d1;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.t0;
import com.google.android.exoplayer2.util.e0;

import java.util.HashMap;
import java.util.Locale;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DecodedConstants;
import org.eldatia.mintlib.LottoHistoryRequest;
import org.eldatia.mintlib.SupportRequest;
import org.eldatia.mintlib.QuizRequest;
import org.eldatia.mintlib.YtLoader;

public final class MultiTypeHandler implements DialogHelper.DialogListener, Dlink.DlinkCallback,
        androidx.activity.result.ActivityResultCallback, LoginClient.c,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2,
        com.google.android.exoplayer2.util.n.a_2, com.google.android.exoplayer2.extractor.a_2.d,
        com.google.android.exoplayer2.video.j.b.a_2,
        okhttp3.n.b {
    /**
     * Each method casts this to the type it needs, and the methods without a switch (apply, c, e)
     * cast it with no check of kind; being final, one instance serves a single target.
     */
    public final Object target;
    /**
     * Numbers are local to each method: 0, 4 and 5 matter in onAction, 2 and 3 in
     * onActivityResult, 12 and 13 in a; any other value falls to that method's default branch.
     */
    public final int kind;

    public MultiTypeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAction() {
        // Each branch reaches the screen through the callback in target and gives
        // ApiConfig.execute a new request built with a new callback for that same screen, rather
        // than reusing the old callback.
        switch (kind) {
            case 0:
                SupportMessageCallback callback = (SupportMessageCallback) target;
                // Kind 0 dismisses the dialog before sending the request, while kinds 4, 5 and the
                // default send first and dismiss afterwards.
                callback.support.dialog.dismiss();
                Support support = callback.support;
                ApiConfig.execute(support, new SupportRequest(support, new SupportMessageCallback(support)));

                break;
            case 4:
                LottoHistoryCallback historyCallback =
                        (LottoHistoryCallback) target;
                LottoHistory lottoHistory = historyCallback.history;
                String historyValue = DecodedConstants.decoded;
                ApiConfig.execute(lottoHistory, new LottoHistoryRequest(lottoHistory,
                        new LottoHistoryCallback(lottoHistory)));
                historyCallback.history.dialog.dismiss();
                break;
            case 5:
                QuizCallback quizCallback = (QuizCallback) target;
                Quiz quiz = quizCallback.quiz;
                quiz.busy = false;
                String quizValue = DecodedConstants.decoded;
                ApiConfig.execute(quiz, new QuizRequest(quiz, quiz.category,quiz.level, new QuizCallback(quiz)));
                quizCallback.quiz.errorDialog.dismiss();
                break;
            default:
                // Any kind other than 0, 4 and 5 lands here, so target must then be a YtCallback.
                YtCallback ytCallback = (YtCallback) target;
                Yt yt = ytCallback.yt;
                ApiConfig.execute(yt, new YtLoader(yt, new YtCallback(yt)));
                ytCallback.yt.dialog.dismiss();
                break;
        }
    }

        @Override
    public final void onActivityResult(Object activityResult) {
        Cursor cursor;
        String path = null;
        switch (kind) {
            case 2:
                ActivityResult data = (ActivityResult) activityResult;
                Chat chat = (Chat) target;
                // Only RESULT_OK is handled; a cancelled pick leaves the chat unchanged.
                if (data.getResultCode() == Activity.RESULT_OK) {
                    try {
                        // The picked Uri is looked up for its DATA column to get a file path; if
                        // the cursor has no row, path stays null and goes to isFileAllowed as is.
                        Uri uri = data.getData().getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        cursor = chat.getContentResolver().query(uri, filePath, null, null, null);
                        if (cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow(filePath[0]));
                        }
                        cursor.close();
                        if (chat.isFileAllowed(path)) {
                            // Extension is the text after the last dot and the name is the text
                            // after the last slash, the extension in lower case. "/sdcard/a/pic.JPG"
                            // gives "jpg" and "pic.JPG".
                            String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
                            String fileName = path.substring(path.lastIndexOf("/") + 1);
                            HashMap<String, Object> map = new HashMap<>();
                            // Image types are decoded to a Bitmap at once and stored under file,
                            // while mp3 and mp4 keep only the path and are tagged audio.
                            if (ext.equals("jpeg") || ext.equals("jpg") || ext.equals("png") || ext.equals("gif")) {
                                map.put("type", "image");
                                map.put("file", BitmapFactory.decodeFile(path));
                            } else if (ext.equals("mp3") || ext.equals("mp4")) {
                                map.put("type", "audio");
                                map.put("file", path);
                            } else {
                                // Other extensions return here before anything is added, so no
                                // attachment and no marker are queued.
                                Toast.makeText(chat, "Unsupported content attached!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            map.put("name", fileName);
                            // The attachment and the marker message are added together, one marker
                            // per attachment, and sendNext is called only when the chat is not
                            // already busy.
                            chat.attachments.add(map);
                            chat.messages.add("-@attach@-");
                            if (!chat.busy)
                                chat.sendNext();
                        }
                    } catch (Exception e) {
                        // Any exception in the block, such as a null Intent or cursor, shows its
                        // message; concatenating with an empty string turns a null message into
                        // the text null.
                        Toast.makeText(chat, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 3:
                // The result code is added straight to points, e.g. 120 points plus a code of 15
                // shows 135; a negative code lowers the total.
                data = (ActivityResult) activityResult;
                ((JigsawpuzzleCat) target).points += data.getResultCode();
                ((JigsawpuzzleCat) target).pointsView.setText(String.valueOf(((JigsawpuzzleCat) target).points));
                break;
            default:
                data = (ActivityResult) activityResult;
                int resultCode = data.getResultCode();
                ScratcherCat sc = (ScratcherCat) target;

                // Result 8 clears the first slot on the current card whose id (the text before
                // '@') equals scratcherId. Result 10 reloads. Keys "0" up to size()-8 are scanned,
                // so a card with 12 entries checks "0" to "4".
                if (resultCode == 8) {
                    for (int index = 0; index < sc.items.get(sc.selectedPosition).size()-7; index++) {
                        String entry = sc.items.get(sc.selectedPosition).get(String.valueOf(index));
                        // Missing keys and slots already cleared to null are skipped.
                        if (entry == null) {
                            continue;
                        }
                        // An entry of abc@5 is compared as abc; an entry with no @ is compared
                        // whole.
                        entry = entry.split("@")[0];
                        if (entry.equals(sc.scratcherId)) {
                            sc.items.get(sc.selectedPosition).put(String.valueOf(index), null);
                            sc.adapter.notifyDataSetChanged();
                            // The break stops at the first match, so a second slot with the same
                            // id is left as it is.
                            break;
                        }
                    }
                } else if (resultCode == 10) {
                    // Any other result code leaves the card untouched.
                    sc.reload();
                }
        }
    }
    @Override
    public final Object apply(Object input) {
        // Reads the cursor to its end, taking an int from column 0 and a string from column 1 of
        // each row, and calls store.f once per row with MESSAGE_TOO_OLD; the cursor is not closed
        // here and null is always returned.
        com.google.android.datatransport.runtime.scheduling.persistence.r store = (com.google.android.datatransport.runtime.scheduling.persistence.r) target;
        Cursor cursor = (Cursor) input;
        com.google.android.datatransport.b transportName = com.google.android.datatransport.runtime.scheduling.persistence.r.f;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String token = cursor.getString(1);
            store.f(id, com.google.android.datatransport.runtime.firebase.transport.c.a_2.MESSAGE_TOO_OLD, token);
        }
        return null;
    }

    @Override
    public final void a(Object listener) {
        // Kind 12 passes the n field of the d1 target to i0, kind 13 passes the t0 target itself
        // to U, and every other kind instead casts the listener and calls g with no argument.
        switch (kind)
        {
            case 12:
                d1 info = (d1) target;
                f1.c playerListener = (f1.c) listener;
                int playerFlag = f0.m0;
                playerListener.i0(info.n);
                break;
            case 13:
                t0 item = (t0) target;
                f1.c eventListener = (f1.c) listener;
                int itemFlag = f0.m0;
                eventListener.U(item);
                break;
            default:
               ((com.google.android.exoplayer2.analytics.b) listener).g();
                break;
        }
    }

    @Override
    public final long c(long time) {
        com.google.android.exoplayer2.extractor.p ts = (com.google.android.exoplayer2.extractor.p) target;
        // time is multiplied by ts.e before dividing by 1,000,000, then handed to e0.h with the
        // bounds 0 and ts.j - 1; a time of 500000 with ts.e of 44100 gives 22050.
        return e0.h(time * ts.e / 1000000L, 0L, ts.j - 1L);
    }

    public final void e(Display display) {
        com.google.android.exoplayer2.video.j selected = (com.google.android.exoplayer2.video.j) target;
        // k becomes the refresh period in nanoseconds and l 80 percent of it in integer math: 60
        // Hz gives k = 16,666,666 and l = 13,333,332.
        if (display != null) {
            selected.k = (long) (1000000000.0 / display.getRefreshRate());
            selected.l = (selected.k * 80L) / 100L;
        } else {
            com.google.android.exoplayer2.util.o.e("VideoFrameReleaseHelper","Unable to query display refresh rate");
            // Without a display both fields get the same fixed value, one above Long.MIN_VALUE,
            // after a log line.
            selected.k = -9223372036854775807L;
            selected.l = -9223372036854775807L;
        }
    }
}
