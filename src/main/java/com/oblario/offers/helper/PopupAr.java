package com.oblario.offers.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.oblario.offers.R;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.PopupRequest;

/**
 * A popup with the server's announcement number "index" + 1 (extra "index"), loaded through
 * PopupRequest; tapping outside the text closes it.
 */
public class PopupAr extends AppCompatBaseActivity {
    public int index;
    public TextView textView;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_ar);
        textView = findViewById(R.id.popup_ar_text);
        findViewById(R.id.popup_ar_holder).setOnClickListener(v -> finish());
        index = getIntent().getIntExtra("index", 0);
        load();
    }

    public void load() {
        ApiConfig.execute(this, new PopupRequest(this, index, new PopupListener(this)));
    }
}
