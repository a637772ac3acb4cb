package org.eldatia.mintlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringDecoder;

public class HtmlGame extends Activity {
    public static final String[] strings;
    public static String blockedHostList;
    public String sourceUrl;
    public String host;
    public String message;
    public int layoutId, messageId, button2Id, button1Id;
    public boolean pageLoaded;
    public int statusBarColor, delaySeconds;
    public WebView webView;
    public Dialog dialog;
    public final Handler handler = new Handler();
    public long startTime;
    public long endTime;
    public boolean started;
    public final ArrayList<String> blockedHosts = new ArrayList<>();
    public LinearLayout loadingLayout;


    static {
        String[] decoded = new String[18];
        String packed = "";
        int packedLength = 190;
        int offset = -1;
        char chunkLength = '\u0002';
        int index = 0;
        boolean lastPart = false;
        // Entries are preceded by a length character and masked with a repeating XOR sequence.
        while (true) {
            int start = offset + 1;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int position = 0;
            do {
                int maskIndex = position % 7;
                int mask = maskIndex == 0 ? 82 : maskIndex == 1 ? 31 : maskIndex == 2 ? 19 : maskIndex == 3 ? 48
                        : maskIndex == 4 ? 22 : maskIndex == 5 ? 94 : 98;
                chars[position] = (char) (mask ^ chars[position]);
                position++;
            } while (position < chars.length);
            decoded[index++] = StringDecoder.fromChars(chars);
            offset = start + chunkLength;
            if (offset >= packedLength) {
                if (lastPart) {
                    break;
                }
                packed = "";
                packedLength = 15;
                offset = -1;
                chunkLength = '\t';
                lastPart = true;
            } else {
                chunkLength = packed.charAt(offset);
            }
        }
        strings = decoded;
        blockedHostList = "";
    }

    @SuppressLint({"SetJavaScriptEnabled", "SourceLockedOrientationActivity"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(flags);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        final Bundle bundle = getIntent().getExtras();
        int mode = DeviceInfo.mode;
        if (bundle == null) {
            finish();
            if (mode == 0) {
                return;
            }
        }
        String url = bundle.getString(strings[11], null);
        sourceUrl = bundle.getString(strings[5], null);
        layoutId = bundle.getInt(strings[7]);
        messageId = bundle.getInt(strings[9]);
        button2Id = bundle.getInt("");
        button1Id = bundle.getInt("");
        statusBarColor = bundle.getInt(strings[14]);
        message = bundle.getString(strings[6]);
        boolean blockHosts = bundle.getBoolean(strings[15], true);
        if (url == null) {
            finish();
            if (mode == 0) {
                return;
            }
        }
        final boolean landscape = bundle.getBoolean(strings[16], false);
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            if (mode != 0) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams matchParent = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams wrapContent = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapContent.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(matchParent);
        webView = new WebView(this);
        webView.setLayoutParams(matchParent);
        mainLayout.addView(webView);

        loadingLayout = new LinearLayout(this);
        loadingLayout.setLayoutParams(wrapContent);
        loadingLayout.setPadding(30, 30, 30, 30);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12);
        background.setStroke(3, 0x60FFFFFF);
        background.setColor(0x80000000);
        loadingLayout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(0x80FFFFFF, PorterDuff.Mode.MULTIPLY);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(60, 60);
        progressBar.setLayoutParams(progressBarParams);

        loadingLayout.addView(progressBar);
        mainLayout.addView(loadingLayout);

        setContentView(mainLayout);

        ApiConfig.execute(this, new androidx.work.impl.GameStartCallback(this, 12));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putBoolean(strings[4], true).apply();
        boolean hardwareAcceleration = prefs.getBoolean(strings[17], true);
        if (hardwareAcceleration) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (mode != 0) webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(0xFF000000);
        if (sourceUrl != null) host = extractHost(sourceUrl);
        if (!blockedHostList.isEmpty() && blockHosts)
            Collections.addAll(blockedHosts, blockedHostList.split(""));
        webView.setWebViewClient(new GameWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (url.startsWith(strings[12])) {
            String[] hostParts = extractHost(url).split(strings[0]);
            host = hostParts[hostParts.length - 2] + "" + hostParts[hostParts.length - 1];
            webView.loadUrl(url);
            if (mode != 0) Toast.makeText(this, strings[8], Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, strings[8], Toast.LENGTH_LONG).show();
        }
        try {
            (Class.forName(getApplicationContext().getPackageName() + strings[2]))
                    .getMethod(strings[10], android.app.Activity.class)
                    .invoke(null, this);
        } catch (Exception ignored) {
        }
    }


    public static String extractHost(String url) {
        String host;
        try {
            Pattern pattern = Pattern.compile(strings[3]);
            Matcher matcher = pattern.matcher(url + "");
            host = matcher.find() ? matcher.group(1) : null;
            if (host == null) {
                host = new URL(url).getHost();
            }
        } catch (Exception e) {
            try {
                host = new URL(url).getHost();
            } catch (MalformedURLException ignored) {
                return url;
            }
        }
        return host;
    }

    public static void goBack(HtmlGame game) {
        game.superOnBackPressed();
    }

    public static void closeGame(HtmlGame game) {
        game.superOnBackPressed();
    }

    public static void exitGame(HtmlGame game) {
        game.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        if (dialog == null) {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            View dialogView;
            dialogView = LayoutInflater.from(this).inflate(layoutId, null);
            TextView dialogMessage = dialogView.findViewById(messageId);
            dialogMessage.setText(message);
            Button button1 = dialogView.findViewById(button1Id);
            Button button2 = dialogView.findViewById(button2Id);
            button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(strings[13])));
            button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(strings[1])));
            button1.setOnClickListener(new DismissClickListener(this));
            button2.setOnClickListener(new HtmlGameClickListener(this));

            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.8f;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(statusBarColor);
        }
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
