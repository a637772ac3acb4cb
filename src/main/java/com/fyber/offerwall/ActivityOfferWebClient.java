/*
 * WebView client that turns a failed page load into an SDK error code, logs the failure details
 * and passes the converted code to the base class's error handling.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fyber.Sdk;
import com.fyber.utils.Logger;
import com.google.android.play.core.assetpacks.c1;

import java.util.Locale;

/**
 * WebView client for the OfferWall activity. It reports errors raised while loading the
 * OfferWall.
 *
 * @see WebClientBase
 */
public final class ActivityOfferWebClient extends WebClientBase {
    public boolean reportErrors;

    public ActivityOfferWebClient(boolean reportErrors, Activity activity) {
        super(activity);
        this.reportErrors = reportErrors;
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only I/O and host-lookup failures count as having no connection; every other WebView
        // error maps to the general loading error.
        final boolean offline = errorCode == WebViewClient.ERROR_IO
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP;
        final Sdk.Settings.ErrorCode errorID = offline ?
                Sdk.Settings.ErrorCode.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
                : Sdk.Settings.ErrorCode.ERROR_LOADING_OFFERWALL;
        // Locale.ENGLISH keeps the %d error code in plain ASCII digits whatever the device locale.
        Logger.d("ActivityOfferWebClient", String.format(Locale.ENGLISH, "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s", errorCode, description, failingUrl));
        handleError(c1.a(errorID));
    }
}
