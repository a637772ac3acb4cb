package com.oblario.offers.helper;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblario.offers.R;

import app.ui.click.ClickDispatcher;

/**
 * The server's message to every user, opened by Home with extras "id", "title" and "msg". Closing
 * with the box checked keeps the id under "rmid", so that message is not shown again.
 */
public class GlobalMsg extends AppCompatBaseActivity {
    public String messageId;
    public CheckBox rememberCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_msg);
        messageId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.global_msg_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.global_msg_text)).setText(DialogHelper.fromHtml(String.valueOf(getIntent().getStringExtra("msg"))));
        rememberCheck = findViewById(R.id.global_msg_remember);
        findViewById(R.id.global_msg_close).setOnClickListener(new ClickDispatcher(this, 16));
    }
}
