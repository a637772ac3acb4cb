// Stand-in for AdMob's load callback (play-services-ads; an ad service): no ad loads here, so it
// hears nothing unless a test calls it.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
