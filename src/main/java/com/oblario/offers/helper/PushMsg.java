/*
 * Shows a pushed message's title and text as plain strings, with the close button wired to
 * ClickDispatcher 17.
 */
package com.oblario.offers.helper;

import android.os.Bundle;
import android.widget.TextView;

import com.oblario.offers.R;

import app.ui.click.ClickDispatcher;

/** A pushed message, with extras "title" and "msg". */
public class PushMsg extends AppCompatBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base screen's setup runs first, before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_msg);
        ((TextView) findViewById(R.id.push_msg_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.push_msg_text)).setText(getIntent().getStringExtra("msg"));
        // Unlike GlobalMsg, the text is not parsed as HTML, so any tags in it appear as written.
        findViewById(R.id.push_msg_close).setOnClickListener(new ClickDispatcher(this, 17));
    }
}
