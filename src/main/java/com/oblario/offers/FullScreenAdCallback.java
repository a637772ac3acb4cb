/*
 * Follows the life of the static interstitial held on Home: a dismissal or a failure to show
 * clears Home.interstitialAd, and a dismissal or a successful show calls loadAds so a next ad is
 * prepared.
 */
package com.oblario.offers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    public final Home.HomeAdHost host;

    public FullScreenAdCallback(Home.HomeAdHost host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Home.interstitialAd = null;
        this.host.home.loadAds();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Home.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.host.home.loadAds();
    }
}
