// Stand-in for the Fyber offer wall's WebView client base (not served): an error is shown to the user
// of the offer-wall activity as a toast.
package com.fyber.offerwall;

import android.app.Activity;
import android.webkit.WebViewClient;
import android.widget.Toast;

public abstract class WebClientBase extends WebViewClient {
    public final Activity activity;

    public WebClientBase(Activity activity) {
        this.activity = activity;
    }

    public void handleError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
