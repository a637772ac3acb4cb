package com.oblario.offers.helper;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.unity3d.ads.UnityAds;

import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;

/**
 * The prize screen: extras "text", "icon" and, when the game waits for it, "code" and "btn_text".
 * Every way out returns "code" as the result; the button adds "btn"=true (ClickListener 17), which
 * the games read as "open the prize". A Unity ad loaded meanwhile shows as the screen closes.
 */
public class Confetti extends AppCompatBaseActivity {
    public int resultCode;
    public boolean adLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confetti);
        resultCode = getIntent().getIntExtra("code", 0);
        setResult(resultCode);
        ((TextView) findViewById(R.id.confetti_text)).setText(getIntent().getStringExtra("text"));
        ((ImageView) findViewById(R.id.confetti_icon)).setImageResource(getIntent().getIntExtra("icon", R.drawable.icon_coin));
        Button button = findViewById(R.id.confetti_btn);
        String buttonText = getIntent().getStringExtra("btn_text");
        if (buttonText != null) button.setText(buttonText);
        button.setOnClickListener(new ClickListener(this, 17));
        findViewById(R.id.confetti_close).setOnClickListener(new ClickRouter(this, 15));
        UnityAds.load(Home.unityPlacementId, new UnityAdsLoadListener(this));
    }

    @Override
    public void finish() {
        if (adLoaded) {
            adLoaded = false;
            UnityAds.show(this, Home.unityPlacementId);
        }
        super.finish();
    }
}
