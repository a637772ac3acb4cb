package com.oblario.offers.chatsupp;

import app.dispatch.ActionTask;
import app.ui.click.ActionClickHandler;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.BaseResultCallback;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.MultiClickListener;
import com.oblario.offers.MultiTypeHandler;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.ImageUploadTask;

/**
 * The live chat. Once the session dialog is accepted, the messages are polled every 5 to 10 s
 * (ActionTask kind 4). A typed text goes out with the next poll; a picked or recorded file is
 * uploaded by its own request. Texts and files leave one at a time, in the order given.
 */
public class Chat extends AppCompatBaseActivity {
    // A file larger than this is not sent.
    public static final long MAX_FILE_SIZE = 5 * 1024 * 1024;

    public static Handler handler;
    public static Runnable pollRunnable;

    public Context context;
    public RecyclerView recyclerView;
    public ChatAdapter adapter;
    public final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public EditText inputView;
    public ImageView icon;
    public AXEmojiPopupLayout emojiView;
    public RecordView recordView;
    public View progressView;
    public ActivityResultLauncher<Intent> pickLauncher;
    public Picasso picasso;
    public ChatSession session;

    // The text the next poll sends
    public String message = "";
    public boolean isLoading, busy;
    // Texts and "-@attach@-" places, in the order they leave; attachments holds the places' files
    public final List<String> messages = new ArrayList<>();
    public final List<HashMap<String, Object>> attachments = new ArrayList<>();
    public final List<UploadListener> uploads = new ArrayList<>();

    public int playingPosition = -1;
    // Audio from this server is fetched with requestHeaders
    public String serverUrl;
    public Map<String, String> requestHeaders;
    public Dialog activeDialog;
    public String pendingUrl = "";
    public MediaRecorder recorder;
    public String recordPath;

    /** The record button's events: a press starts a voice message and its release ends it. */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordEnd(boolean send);
    }

    /** The answer to one upload: the messages as they stand after it. */
    public static final class UploadListener extends BaseResultCallback {
        public final Chat chat;

        public UploadListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void handleList(ArrayList<HashMap<String, String>> list) {
            chat.uploads.remove(this);
            chat.showMessages(list);
        }

        @Override
        public void onError(int code, String msg) {
            chat.uploads.remove(this);
            Toast.makeText(chat, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        context = this;
        serverUrl = ApiConfig.baseUrl;
        handler = new Handler(Looper.getMainLooper());
        pollRunnable = new ActionTask(this, 4);

        // Pictures from the server are fetched with the Authorization header
        picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(
                new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(this)).build())).build();
        recyclerView = findViewById(R.id.chat_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this);
        recyclerView.setAdapter(adapter);

        inputView = findViewById(R.id.chat_inputView);
        progressView = findViewById(R.id.chat_progress);
        emojiView = findViewById(R.id.chat_emojiView);
        icon = findViewById(R.id.chat_emoji);
        icon.setOnClickListener(new ActionClickHandler(this, 11));
        recordView = findViewById(R.id.chat_recordView);
        recordView.inputRow = findViewById(R.id.chat_inputRow);
        recordView.recordListener = new RecordCallback() {
            @Override
            public void onRecordStart() {
                startRecording();
            }

            @Override
            public void onRecordEnd(boolean send) {
                stopRecording(send);
            }
        };
        recordView.setRecordButton(findViewById(R.id.chat_record));

        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeHandler(this, 2));
        findViewById(R.id.chat_attach).setOnClickListener(new ClickListener(new ChatAttachHandler(this), 8));
        findViewById(R.id.chat_send).setOnClickListener(new ClickDispatcher(this, 7));
        findViewById(R.id.chat_close).setOnClickListener(new MultiClickListener(this, 5));

        session = new ChatSession(this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollRunnable);
        if (AudioPlayer.instance != null) AudioPlayer.instance.stop();
        if (recorder != null) recorder.release();
        super.onDestroy();
    }

    /** The send button: the typed text joins the queue. */
    public void onActionClick() {
        String text = inputView.getText().toString().trim();
        if (text.isEmpty()) return;
        inputView.setText("");
        messages.add(text);
        if (!busy) sendNext();
    }

    /** Sends the first queued text or file; a poll in flight calls this again when it ends. */
    public void sendNext() {
        busy = !messages.isEmpty();
        if (!busy || isLoading) return;
        String next = messages.remove(0);
        if (next.equals("-@attach@-")) {
            UploadListener listener = new UploadListener(this);
            uploads.add(listener);
            // An upload sends no user id or secret; only the history request (no file) does
            ApiConfig.execute(this, new ImageUploadTask(this, null, null, attachments.remove(0), listener));
            sendNext();
        } else {
            message = next;
            handler.removeCallbacks(pollRunnable);
            pollRunnable.run();
        }
    }

    public void showMessages(ArrayList<HashMap<String, String>> list) {
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
            requestHeaders.put("Authorization", DeviceInfo.getStoredId(this));
        }
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) recyclerView.scrollToPosition(items.size() - 1);
    }

    public void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hidePanel() {
        emojiView.setVisibility(View.GONE);
        icon.clearColorFilter();
    }

    /** A missing or too large file is refused with a toast. */
    public boolean isFileAllowed(String path) {
        if (path == null || new File(path).length() > MAX_FILE_SIZE) {
            Toast.makeText(this, getString(R.string.chat_file_refused), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 131);
            return;
        }
        recordPath = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".mp4").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /** A finished voice message is queued like a picked audio file. */
    public void stopRecording(boolean send) {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Released before anything was recorded
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && isFileAllowed(recordPath)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "audio");
            map.put("file", recordPath);
            map.put("name", recordPath.substring(recordPath.lastIndexOf("/") + 1));
            attachments.add(map);
            messages.add("-@attach@-");
            if (!busy) sendNext();
        }
    }
}
