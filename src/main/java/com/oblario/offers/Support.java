/*
 * Runs a support chat screen. onCreate requests the message history through a SupportRequest
 * answered by SupportMessageCallback, wires the send and close buttons, and posts timeoutTask to
 * run after 20 seconds. sendMessage can append a pending row, then sends one message at a time.
 * Its callback updates that row through the shared statusView, dateView and msgView fields, which
 * always point at the most recently added row. onDestroy removes both posted tasks from the
 * handler.
 */
package com.oblario.offers;

import app.dispatch.SwitchRunnable;
import app.ui.click.ActionClickHandler;
import app.ui.click.ViewClickHandler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.BaseResultCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.SupportMessageRequest;
import org.eldatia.mintlib.SupportRequest;

public class Support extends AppCompatBaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public LayoutInflater inflater;
    public LinearLayout messageList;
    public EditText inputView;
    public Dialog dialog;
    /**
     * While sending is true, further sendMessage calls return at once; only the send callback
     * clears it.
     */
    public boolean closed, sending;
    public ArrayList<HashMap<String,String>> history;
    public ScrollView scrollView;
    public ImageView statusView;
    public TextView dateView, msgView;
    public Handler handler;
    public androidx.activity.ScreenTask scrollTask;
    public SwitchRunnable timeoutTask;

    /** The answer to one sent message; a retry of the message finds the screen through support. */
    public static class SupportDialogHost extends BaseResultCallback {
        /**
         * Kept so that code handling a retry can reach the screen and its views.
         */
        public final Support support;

        public SupportDialogHost(Support support) {
            this.support = support;
        }
    }

    /**
     * With addRow false no row is added, and the callback updates whichever row the view fields
     * last pointed to.
     */
    public final void sendMessage(final String message, final boolean addRow) {

        // A message sent during an earlier send is dropped, and the input field keeps its text.
        if (sending) {
            return;
        }

        sending = true;

        inputView.setText("");

        // Show the message as pending until the server answers
        if (addRow) {

            // Inflated without a parent and added to messageList below; the row views are kept in
            // fields for the callback.
            final View row = inflater.inflate(R.layout.support_y, null);

            msgView = row.findViewById(R.id.support_msgView);
            msgView.setText(message);

            dateView = row.findViewById(R.id.support_dateView);

            statusView = row.findViewById(R.id.support_statusView);
            statusView.setImageResource(R.drawable.loading);

            dateView.setText(getString(R.string.please_wait).toLowerCase());

            messageList.addView(row);
            // scrollTask is run 200 ms after the row is added.
            handler.postDelayed(scrollTask, 200);
        }

        SupportDialogHost sendCallback = new SupportDialogHost(Support.this) {
            @Override
            public void onError(int errorCode, String errorDesc) {
                // Cleared first, so every error path allows another send.
                sending = false;

                if (errorCode == -9) {

                    // The message is handed to the dialog's dispatcher along with the callback, so
                    // the same text can be sent again.
                    dialog = DialogHelper.showConnectionDialog(dialog, Support.this, new PlayerEventDispatcher(0, this, message));

                } else if (errorCode == 0) {
                    // Code 0 marks the pending row as failed, and the server's description
                    // replaces the message text.
                    statusView.setImageResource(R.drawable.ic_error);

                    dateView.setText("failed");
                    msgView.setText(errorDesc);
                    msgView.setTextColor(Color.GRAY);

                    msgView.setTypeface(msgView.getTypeface(), Typeface.ITALIC);
                } else {
                    Toast.makeText(Support.this, errorDesc, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(String message) {

                // The server's reply text takes the place of the "please wait" label on the row.
                statusView.setImageResource(R.drawable.ic_sent);

                dateView.setText(message);

                sending = false;
            }
        };

        ApiConfig.execute(this, new SupportMessageRequest(Support.this, message, sendCallback));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);

        inputView = findViewById(R.id.support_inputView);
        messageList = findViewById(R.id.support_listView);
        scrollView = findViewById(R.id.support_scroll);

        inflater = LayoutInflater.from(this);

        SupportMessageCallback supportMessageCallback = new SupportMessageCallback(this);
        // The history request is started before the handler exists. Its callback is a separate
        // object from the per-message ones.
        ApiConfig.execute(this, new SupportRequest(this, supportMessageCallback));

        findViewById(R.id.support_send_btn).setOnClickListener(new ViewClickHandler(this, 4));
        findViewById(R.id.support_close).setOnClickListener(new ActionClickHandler(this, 1));

        // Created in onCreate, so tasks posted to it run on the thread that created the activity.
        handler = new Handler();

        scrollTask = new androidx.activity.ScreenTask(Support.this, 5);

        timeoutTask = new SwitchRunnable(Support.this, 4);
        // timeoutTask fires 20000 ms (20 s) after creation unless onDestroy removes it first.
        handler.postDelayed(timeoutTask, 20000);
    }

    @Override
    public final void onDestroy() {

        // Removing both tasks keeps them from running against a destroyed activity.
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(scrollTask);
        super.onDestroy();
    }
}
