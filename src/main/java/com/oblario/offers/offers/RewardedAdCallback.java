/*
 * Receives the result of loading a rewarded ad. A success stores the ad in both
 * GlobalAds.rewardedAd and GlobalAds.activeAd and shows the button; a failure clears only activeAd
 * and hides the button.
 */
package com.oblario.offers.offers;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The load of the rewarded-ad button's ad: a loaded ad shows the button, a failure hides it. */
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final FloatingActionButton fab;

    public RewardedAdCallback(Activity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        GlobalAds.rewardedAd = ad;
        GlobalAds.activeAd = ad;
        fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // rewardedAd is left as it was, so it may still hold an earlier ad while activeAd is null.
        GlobalAds.activeAd = null;
        fab.setVisibility(View.GONE);
    }
}
