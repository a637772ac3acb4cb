// Stand-in for AdMob's full-screen ad callback (play-services-ads; an ad service): no ad shows
// here, so it hears nothing unless a test calls it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
