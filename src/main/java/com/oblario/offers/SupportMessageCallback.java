/*
 * Receives the support conversation for Support and redraws it, or reacts to a failed load.
 * handleList replaces the stored history, clears the message list, inflates one row per message,
 * schedules the scroll task and sets closed to false. onError sets closed and shows either a
 * connection dialog or a toast.
 */
package com.oblario.offers;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.helper.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class SupportMessageCallback extends android.support.v4.media.BaseResultCallback {

    public final Support support;

    public SupportMessageCallback(Support support) {
        this.support = support;
    }

    @Override
    public final void handleList(ArrayList<HashMap<String, String>> history) {
        Support support = this.support;
        support.history = history;
        support.messageList.removeAllViews();
        // An empty history shows one greeting row, built from the hello and welcome strings in the
        // layout used for staff messages, instead of an empty list.
        if (support.history.size() == 0) {
            View v = support.inflater.inflate(R.layout.support_a, null);
            TextView date = v.findViewById(R.id.support_dateView);
            TextView msg = v.findViewById(R.id.support_msgView);
            date.setText(support.getString(R.string.hello));
            msg.setText(support.getString(R.string.support_welcome));
            support.messageList.addView(v);
        } else {
            for (int i = 0; i < support.history.size(); i++) {
                View v;
                String date, msg;
                // Rows whose "staff" is "1" use support_a and all others support_y; a row without
                // "staff" throws NullPointerException here because equals is called on the value.
                if (support.history.get(i).get("staff").equals("1")) {
                    v = support.inflater.inflate(R.layout.support_a, null);
                } else {
                    v = support.inflater.inflate(R.layout.support_y, null);
                }
                TextView dateView = v.findViewById(R.id.support_dateView);
                TextView msgView = v.findViewById(R.id.support_msgView);
                date = support.history.get(i).get("time");
                msg = support.history.get(i).get("msg");
                dateView.setText(date);
                msgView.setText(msg);
                support.messageList.addView(v);
            }
        }
        // The scroll task is posted with a 200 ms delay rather than run at once, and closed is
        // reset only after every row has been added.
        support.handler.postDelayed(support.scrollTask, 200);
        support.closed = false;
    }

    @Override
    public final void onError(int code, String msg) {
        Support support = this.support;
        support.closed = true;
        // Code -9 shows a connection dialog and keeps the returned dialog in support.dialog, using
        // a MultiTypeHandler built with this callback and mode 0; any other code shows msg as a
        // long toast.
        if (code == -9) {
            support.dialog = DialogHelper.showConnectionDialog(support.dialog, support, new MultiTypeHandler(this, 0));

        } else {
            Toast.makeText(support, msg, Toast.LENGTH_LONG).show();
        }
    }
}
