/*
 * Records on the shared Confetti object whether the latest Unity Ads load succeeded by setting
 * adLoaded; the placement, error and message details are ignored.
 */
package com.oblario.offers.helper;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsLoadListener implements IUnityAdsLoadListener {

    public final Confetti confetti;

    public UnityAdsLoadListener(Confetti confetti) {
        this.confetti = confetti;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        confetti.adLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        confetti.adLoaded = false;
    }
}
