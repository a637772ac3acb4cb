/*
 * Drives the Chat support screen offline, with ApiConfig.baseUrl pointed at localhost and reset
 * after each test. Polling runs through the static Chat.handler and Chat.pollRunnable, so the
 * tests control timing by idling the main looper for set numbers of seconds. Replies are pushed
 * straight into MessagesCallback or showMessages, and the RecyclerView is laid out by hand before
 * rows are clicked. Paths that reach the request or upload layers are expected to throw
 * LinkageError, and each test checks the state left just before that throw.
 */
package com.oblario.offers.chatsupp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.oblario.offers.Home;
import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ChatRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Application app;
    private Chat chat;

    /** Picked files: the path of content://chat.files/PATH is PATH. */
    public static final class Files extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever columns are asked for, the single row holds the URI path, for example
         * "/sdcard/song.mp3"; with one value it fits only a one-column projection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds one reply row; only user, type and msg vary, because no test here checks the name or
     * time.
     */
    private static HashMap<String, String> message(String user, String type, String msg) {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("user", user);
        entry.put("name", "Bob");
        entry.put("type", type);
        entry.put("msg", msg);
        entry.put("time", "10:00");
        return entry;
    }

    /**
     * Measures and lays out the list at 1080x1920 before each lookup, because findViewByPosition
     * only finds rows that are laid out, and a click may rebind rows.
     */
    private View row(int position) {
        chat.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.recyclerView.layout(0, 0, 1080, 1920);
        return chat.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then; 0
     * runs only what is already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Before
    public void openOffline() {
        AppSettings.initialized = true;
        // Cleared before Chat is built, so the activity starts without a notice.
        AppSettings.notice = null;
        app = RuntimeEnvironment.getApplication();
        // Chat's block list is read back from Home.preferences under "cblk", so the static must be
        // set before the activity is built.
        Home.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiConfig.baseUrl = "https://localhost";
        chat = Robolectric.buildActivity(Chat.class, new Intent(app, Chat.class)).setup().get();
    }

    @After
    public void forgetTheServer() {
        // The base URL is static, so it is reset to keep it out of later tests.
        ApiConfig.baseUrl = null;
    }

    @Test
    public void joiningStartsThePollWhichCarriesTheTypedText() {
        // Opening shows a join question first, and no poll is scheduled until it is accepted.
        assertTrue(chat.session.dialog.isShowing());
        assertFalse(Chat.handler.hasCallbacks(Chat.pollRunnable));
        chat.session.dialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertFalse(chat.session.dialog.isShowing());
        idle(6);
        // polled (offline: -9) and due again in 5 to 10 s
        assertTrue(Chat.handler.hasCallbacks(Chat.pollRunnable));
        assertFalse(chat.isLoading);

        chat.inputView.setText(" Hello all ");
        chat.findViewById(R.id.chat_send).performClick();
        // Send trims the text, empties the input and holds the text in chat.message with busy set.
        assertEquals("", chat.inputView.getText().toString());
        assertEquals("Hello all", chat.message);
        assertTrue(chat.busy);
        idle(0);
        // offline keeps the text for the next poll
        assertEquals("Hello all", chat.message);

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(message("u7", "text", "Hello all"));
        MessagesCallback callback = new MessagesCallback(chat);
        // the first reply takes the stored id for the audio headers: a hidden table
        assertThrows(LinkageError.class, () -> callback.handleList(list));
        // With request headers already set, the same reply goes through: the held text counts as
        // sent, busy drops and the adapter holds one row.
        chat.requestHeaders = new HashMap<>();
        callback.handleList(list);
        assertEquals("", chat.message);
        assertFalse(chat.busy);
        assertEquals(1, chat.adapter.getItemCount());

        // a refused text can go back into the input
        chat.message = "Spam spam";
        // An error reply shows its text in a dialog; "yes" puts the pending text back in the input
        // and clears chat.message.
        new MessagesCallback(chat).onError(0, "Too fast");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(R.id.dialog_quit_desc)).getText().toString().startsWith("Too fast"));
        refused.findViewById(R.id.dialog_quit_yes).performClick();
        assertFalse(refused.isShowing());
        assertEquals("Spam spam", chat.inputView.getText().toString());
        assertEquals("", chat.message);

        // the poll itself stops at the request layer's hidden table
        assertThrows(LinkageError.class, () -> new ChatRequest(chat, "", callback).onError(1, ""));
        // Close finishes the activity.
        chat.findViewById(R.id.chat_close).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void attachmentsAndVoiceMessagesQueueForAnUploadThatStopsAtItsTable() throws Exception {
        chat.findViewById(R.id.chat_attach).performClick();
        assertEquals(131, shadowOf(chat).getLastRequestedPermission().requestCode);
        // Only what the app declares for this SDK can be granted.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions)));
        // With storage and microphone granted, the next attach click starts an ACTION_PICK intent
        // for a result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.chat_attach).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Registered under the chat.files authority, so the picked URIs below resolve to this
        // provider.
        Robolectric.setupContentProvider(Files.class, "chat.files");
        // Pick results go to a MultiTypeHandler built with 2, the way the activity would receive
        // them.
        MultiTypeHandler picked = new MultiTypeHandler(chat, 2);
        picked.onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.files/sdcard/a.txt"))));
        // The .txt file is refused with a toast and nothing is queued, which is why the mp3 below
        // lands at index 0.
        assertEquals("Unsupported content attached!", ShadowToast.getTextOfLatestToast());
        assertThrows(LinkageError.class, () -> picked.onActivityResult(
                new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.files/sdcard/song.mp3")))));
        // The mp3 is queued as an audio attachment under its file name, and one upload is started
        // before the throw.
        assertEquals("audio", chat.attachments.get(0).get("type"));
        assertEquals("song.mp3", chat.attachments.get(0).get("name"));
        assertEquals(1, chat.uploads.size());

        // a held record button records a voice message, queued the same way on release
        View record = chat.findViewById(R.id.chat_record);
        // Pressing the record button swaps the input row for the recording view and creates a
        // recorder; releasing it and idling drops the recorder and restores the row.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, chat.recordView.getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.chat_inputRow).getVisibility());
        assertNotNull(chat.recorder);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(0);
        assertNull(chat.recorder);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_inputRow).getVisibility());
        // behind the upload that never answered
        assertTrue(((String) chat.attachments.get(1).get("name")).startsWith("voice_"));
        // The voice note becomes attachment 1, and the message queue gets the "-@attach@-" marker.
        assertEquals("-@attach@-", chat.messages.get(0));
        // a camera's upper-case extension is an image too
        picked.onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://chat.files/sdcard/PIC.JPG"))));
        assertEquals("image", chat.attachments.get(2).get("type"));

        // three uploads at once are the most
        chat.uploads.add(new Chat.UploadListener(chat));
        chat.uploads.add(new Chat.UploadListener(chat));
        // After two more UploadListeners are added, an attach click only toasts please_wait.
        chat.findViewById(R.id.chat_attach).performClick();
        assertEquals(chat.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emojiPanelBlockingAndAudioPlayback() {
        // The emoji button shows the panel and tints the icon; a second click hides the panel and
        // clears the tint.
        chat.findViewById(R.id.chat_emoji).performClick();
        assertEquals(View.VISIBLE, chat.emojiView.getVisibility());
        assertNotNull(chat.icon.getColorFilter());
        chat.findViewById(R.id.chat_emoji).performClick();
        assertEquals(View.GONE, chat.emojiView.getVisibility());
        assertNull(chat.icon.getColorFilter());

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(message("u7", "text", "Buy my stuff"));
        list.add(message("u8", "audio", "http://localhost/a.mp3"));
        // Headers are set first, as in the reply test, so showing the list does not throw.
        chat.requestHeaders = new HashMap<>();
        chat.showMessages(list);

        // Confirming a row's options dialog blocks that user: "u7||" is stored under "cblk" and
        // the row text becomes chat_blocked. Confirming again on the same row removes the entry.
        row(0).performClick();
        chat.adapter.optionsDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertEquals("u7||", Home.preferences.getString("cblk", null));
        assertEquals(chat.getString(R.string.chat_blocked), ((TextView) row(0).findViewById(R.id.chat_item_msg)).getText().toString());
        row(0).performClick();
        chat.adapter.optionsDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertEquals("", chat.adapter.blockedList);
        assertEquals("Buy my stuff", ((TextView) row(0).findViewById(R.id.chat_item_msg)).getText().toString());
        // user xu7's entry ends in "u7||" and stays as it is
        chat.adapter.blockedList = "xu7||";
        row(0).performClick();
        chat.adapter.optionsDialog.findViewById(R.id.dialog_quit_yes).performClick();
        // "xu7||" is not taken as u7's entry, so confirming blocks u7 and appends "u7||" after it.
        assertEquals("xu7||u7||", chat.adapter.blockedList);

        // Every media source reports a 3000 ms length, so the shadow player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ImageView play = row(1).findViewById(R.id.chat_item_audio_playBtn);
        // Play starts the shared AudioPlayer once a second has been idled and swaps the icon to
        // pause; a second click pauses and swaps it back to play.
        play.performClick();
        idle(1);
        assertTrue(AudioPlayer.instance.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertFalse(AudioPlayer.instance.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // AudioPlayer.instance is static, so playback is stopped to keep it out of later tests.
        AudioPlayer.instance.stop();
    }
}
