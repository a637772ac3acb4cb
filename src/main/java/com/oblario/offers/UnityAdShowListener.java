package com.oblario.offers;

import android.content.SharedPreferences;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdShowListener implements IUnityAdsShowListener {

    public final Home home;

    public UnityAdShowListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onUnityAdsShowClick(String s) {

    }

    @Override
    public final void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState status) {
        Home home = this.home;
        SharedPreferences sharedPreferences = Home.preferences;
        home.getClass();
        // Whatever the completion state, a new ad is loaded for the same placement; only the load
        // listener sets the flag back to true.
        UnityAds.load(Home.unityPlacementId, new UnityAdLoadListener(home));
    }

    @Override
    public final void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError msg, String str) {
        // A failed show clears the flag and starts no new load.
        home.unityAdLoaded = false;
    }

    @Override
    public final void onUnityAdsShowStart(String s) {

    }
}
