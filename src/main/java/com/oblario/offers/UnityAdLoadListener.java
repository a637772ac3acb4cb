/*
 * Records on Home whether the Unity ad is ready: a successful load sets unityAdLoaded to true and
 * any load failure sets it to false, for every placement id.
 */
package com.oblario.offers;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdLoadListener implements IUnityAdsLoadListener {

    public final Home home;

    public UnityAdLoadListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        this.home.unityAdLoaded = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        this.home.unityAdLoaded = false;
    }
}
