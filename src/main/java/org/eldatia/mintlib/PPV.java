/*
 * Full-screen activity built in code: a title bar with a back control, the title and a seconds
 * counter sits above a WebView with a centred loading overlay. onCreate reads the page URL, return
 * URL, timeout, colours and title from the intent extras using the keys table. It then builds the
 * views, runs an ApiConfig request and loads the page with JavaScript and DOM storage on.
 * startCountdown creates a PpvCountDownTimer. onPause cancels that timer and onResume starts a new
 * one. The paused flag keeps either from acting twice, and onDestroy tears down the WebView and
 * cancels any timer.
 */
package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Activity that displays a URL in a full-screen WebView below a title bar
 * with a countdown.
 */
public class PPV extends Activity {

    public WebView webView;
    public TextView counterView;
    public LinearLayout loadingOverlay;
    public String returnUrl;
    public String titleText;
    public CountDownTimer timer;
    /**
     * Milliseconds left on the countdown; 0 means unset, and startCountdown then uses
     * timeoutSeconds * 1000.
     */
    public long remainingMillis;
    /**
     * Filled by startCountdown only while it is 0, with the server time in seconds minus one.
     */
    public int remainingSeconds;
    /**
     * Parsed from the extras, falling back to keys[10] when absent; a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int timeoutSeconds;
    /**
     * True from an onPause that cancelled the timer until the next onResume.
     */
    public boolean paused;
    public TextView titleView;
    public boolean countdownStarted;

    /**
     * Converts density-independent pixels to pixels, rounding to nearest. At density 2.0, dp(56)
     * is (int)(112 + 0.5) = 112; at density 1.5, dp(15) is (int)(22.5 + 0.5) = 23.
     */
    public static int dp(int value, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean dbg = DeviceInfo.revision != 0;
        super.onCreate(savedInstanceState);

        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            if (!dbg) {
                return;
            }
        }

        returnUrl = extras.getString(keys[11], null);
        String postedUrl = extras.getString(keys[1], null);
        // Both the return URL and the page URL are required; if either is missing, finish is
        // called.
        if (returnUrl == null || postedUrl == null) {
            finish();
            if (!dbg) {
                return;
            }
        }

        timeoutSeconds = Integer.parseInt(extras.getString(keys[2], keys[10]));
        String barColor = extras.getString(keys[12], null);
        String fontColor = extras.getString(keys[3], null);
        // Title falls back to keys[7] when the extra is absent.
        titleText = extras.getString(keys[6], keys[7]);

        LinearLayout.LayoutParams matchParentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(matchParentParams);

        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fixed 56 dp bar height, for example 168 px at density 3.
        barParams.height = dp(56, this);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        RelativeLayout titleBar = new RelativeLayout(this);
        // Without a bar colour extra, the bar uses the colour parsed from keys[5];
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        if (barColor == null) {
            titleBar.setBackgroundColor(Color.parseColor(keys[5]));
            if (dbg) {
                titleBar.setBackgroundColor(Color.parseColor(barColor));
            }
        } else {
            titleBar.setBackgroundColor(Color.parseColor(barColor));
        }
        titleBar.setLayoutParams(barParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Fixed 250 dp width, together with one line and an end ellipsis, cuts long titles short
        // instead of letting them grow across the bar.
        titleParams.width = dp(250, this);

        titleView = new TextView(this);
        // Size is given in raw pixels from dp(), so it follows screen density but not the user's
        // font-size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(20, this));
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title, back control and counter share one colour rule: white unless a font colour
        // extra is supplied.
        if (fontColor == null) {
            titleView.setTextColor(Color.WHITE);
            if (dbg) {
                titleView.setTextColor(Color.parseColor(fontColor));
            }
        } else {
            titleView.setTextColor(Color.parseColor(fontColor));
        }
        titleView.setText(titleText);
        titleBar.addView(titleView);

        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backBtnParams.leftMargin = dp(15, this);

        TextView backButton = new TextView(this);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(22, this));
        backButton.setLayoutParams(backBtnParams);
        if (fontColor == null) {
            backButton.setTextColor(Color.WHITE);
            if (dbg) {
                backButton.setTextColor(Color.parseColor(fontColor));
            }
        } else {
            backButton.setTextColor(Color.parseColor(fontColor));
        }
        backButton.setText("");
        backButton.setPadding(5, 5, 5, 5);
        // Drawn rotated by 180 degrees; clicks go to a CloseClickListener that holds this
        // activity.
        backButton.setRotation(180f);
        titleBar.addView(backButton);
        backButton.setOnClickListener(new CloseClickListener(this));

        RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        counterParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        counterParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        counterParams.rightMargin = dp(14, this);

        counterView = new TextView(this);
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(15, this));
        counterView.setLayoutParams(counterParams);
        if (fontColor == null) {
            counterView.setTextColor(Color.WHITE);
            if (dbg) {
                counterView.setTextColor(Color.parseColor(fontColor));
            }
        } else {
            counterView.setTextColor(Color.parseColor(fontColor));
        }
        // Counter first shows the full timeout in seconds; no countdown is started here.
        counterView.setText(String.valueOf(timeoutSeconds));
        titleBar.addView(counterView);
        container.addView(titleBar);

        // The web container and the WebView share this params object; inside the vertical
        // container it fills the space below the bar.
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout webContainer = new RelativeLayout(this);
        webContainer.setLayoutParams(webParams);

        webView = new WebView(this);
        webView.setLayoutParams(webParams);
        webContainer.addView(webView);

        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        loadingOverlay = new LinearLayout(this);
        loadingOverlay.setLayoutParams(overlayParams);
        loadingOverlay.setPadding(30, 30, 30, 30);

        GradientDrawable overlayBg = new GradientDrawable();
        overlayBg.setCornerRadius(12f);
        // The overlay alpha 0x80 is about half opaque, and the border alpha 0x60 is about 38
        // percent.
        overlayBg.setStroke(3, 0x60FFFFFF);
        overlayBg.setColor(0x80000000);
        loadingOverlay.setBackground(overlayBg);

        ProgressBar spinner = new ProgressBar(this, null,
                android.R.attr.progressBarStyle);
        Drawable spinnerDrawable = spinner.getIndeterminateDrawable();
        // MULTIPLY with half-alpha white dims the spinner's drawable.
        spinnerDrawable.setColorFilter(0x80FFFFFF, PorterDuff.Mode.MULTIPLY);
        // 60 by 60 raw pixels, not converted through dp().
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(60, 60);
        spinner.setLayoutParams(spinnerParams);
        loadingOverlay.addView(spinner);

        webContainer.addView(loadingOverlay);
        container.addView(webContainer);
        setContentView(container);

        // Runs once the whole view tree is set, with a RequestErrorListener that holds this
        // activity.
        ApiConfig.execute(this, new androidx.appcompat.app.RequestErrorListener(this));

        // Both clients are attached before loadUrl, so the first page load already reports through
        // them.
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PpvWebViewClient(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets page media start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        webView.loadUrl(postedUrl);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With no timer yet, paused stays false, so a later onResume starts nothing.
        if (paused || timer == null) {
            return;
        }
        paused = true;
        timer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!paused || timer == null) {
            return;
        }
        paused = false;
        startCountdown();
    }

    /**
     * Builds a new timer on every call, so a running one must be cancelled first; onPause does
     * that before onResume calls this again.
     */
    public final void startCountdown() {
        if (remainingSeconds == 0) {
            // A server time of 1,000,500 ms gives 1000 - 1 = 999.
            remainingSeconds = (int) (OfferCache.getServerTime() / 1000L) - 1;
        }
        if (remainingMillis == 0) {
            // Long arithmetic: a 30-second timeout gives 30,000 ms.
            remainingMillis = timeoutSeconds * 1000L;
        }
        timer = new PpvCountDownTimer(this, remainingMillis);
        timer.start();
    }

    @Override
    public final void onDestroy() {
        // The null check and clearing the field stop a second teardown from touching a destroyed
        // WebView.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        CountDownTimer active = timer;
        if (active != null) {
            active.cancel();
        }
        super.onDestroy();

        Runtime runtime = Runtime.getRuntime();
        // Only requests a collection after teardown; the runtime may ignore it.
        runtime.gc();
    }

    @Override
    public final void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Thirteen extra keys, defaults and colour strings, built at class load; onCreate shows how
     * each index is used.
     */
    public static final String[] keys;

    static {
        // Entries are length-prefixed and XOR-masked, spread over two packed strings
        String[] decoded = new String[13];
        String packed = "";
        int packedLength = 70;
        int offset = -1;
        int chunkLength = 4;
        int count = 0;
        boolean lastPart = false;
        while (true) {
            int start = offset + 1;
            // Same length-prefixed walk as fieldNames: entries come from the first string until
            // offset reaches 70, then from the second, 9 chars long.
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                int mask = position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 111 : 6 : 85 : 40 : 41 : 102
                        : 1;
                chars[index] = (char) (mask ^ chars[index]);
            }
            decoded[count++] = unnamed.Strings.fromChars(chars);
            offset = start + chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if (lastPart) {
                break;
            } else {
                lastPart = true;
                packed = "";
                packedLength = 9;
                offset = -1;
                chunkLength = 2;
            }
        }
        keys = decoded;
    }
}
