/*
 * Shows the details of a quiz before it starts: image, title, description, question count, cost
 * and remaining rounds. It enables the start button only while rounds remain. Result code 9 is set
 * first, so any way out returns 9 unless a click handler sets another result. Missing extras, or
 * any exception during setup, closes the screen.
 */
package com.oblario.offers.helper;

import app.ui.click.ActionClickHandler;
import app.ui.click.ButtonClickListener;
import app.ui.click.ViewClickHandler;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.squareup.picasso.Picasso;

public class PopupPreQuiz extends AppCompatBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Setting the result before any early finish() means callers always receive code 9 when
        // the screen closes on its own.
        setResult(9);

        if (bundle == null) {
            finish();
            return;
        } else {
            setContentView(R.layout.popup_pre_quiz);
            try {
                String url = bundle.getString("image");
                // The image is optional; without an "image" extra the view keeps its layout
                // default.
                if (url != null) {
                    ImageView imgView = findViewById(R.id.popup_pre_quiz_img);
                    Picasso.get().load(url).into(imgView, null);
                }
                TextView titleView = findViewById(R.id.popup_pre_quiz_title);
                TextView descView = findViewById(R.id.popup_pre_quiz_desc);
                TextView qsView = findViewById(R.id.popup_pre_quiz_qs);
                TextView costView = findViewById(R.id.popup_pre_quiz_cost);
                TextView roundView = findViewById(R.id.popup_pre_quiz_round);
                titleView.setText(bundle.getString("title"));
                descView.setText(bundle.getString("desc"));
                qsView.setText(bundle.getString("qs") + " questions");
                String cost = bundle.getString("cost");
                // The cost and the lower-cased currency plus "s" are joined, so cost "50" with
                // currency "Coin" shows "50 coins".
                costView.setText(cost + " " + Home.currency.toLowerCase() + "s");
                // getInt returns 0 when "remain" is absent, which falls into the daily-limit
                // branch below.
                int round = bundle.getInt("remain");
                roundView.setText(round + " rounds");

                Button yesButton = findViewById(R.id.popup_pre_quiz_yes);
                // With no rounds left, the button is dimmed to 40% opacity, relabelled, and given
                // no click listener, so tapping does nothing.
                if (round < 1) {
                    yesButton.setAlpha(.4f);
                    yesButton.setText(getString(R.string.exceed_daily_limit));
                } else {
                    // A null cost throws NullPointerException here. The catch below turns that
                    // into finish().
                    if (cost.equals("0")) yesButton.setText(getString(R.string.free_play));
                    yesButton.setOnClickListener(new ButtonClickListener(this, 13));
                }
                findViewById(R.id.popup_pre_quiz_no).setOnClickListener(new ViewClickHandler(this, 18));
                findViewById(R.id.popup_pre_quiz_close).setOnClickListener(new ActionClickHandler(this, 19));

            } catch (Exception e) {
                finish();
            }
        }
    }
}
