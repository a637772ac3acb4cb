/*
 * Responds to Unity Ads initialisation for Home: a completed initialisation starts loading the ad
 * for Home.unityPlacementId with a UnityAdLoadListener, and a failure sets unityAdsReady to false.
 */
package com.oblario.offers;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener{

    public final Home home;

    public UnityAdsInitListener(Home home){
        this.home = home;
    }

    @Override
    public void onInitializationComplete() {
        UnityAds.load(Home.unityPlacementId, new UnityAdLoadListener(home));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        home.unityAdsReady = false;
    }
}
