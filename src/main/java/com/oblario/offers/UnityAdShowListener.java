/*
 * Reacts to Unity ad playback for Home: when a show completes, in any completion state, it loads
 * the next ad for Home.unityPlacementId with a new UnityAdLoadListener. A show failure sets
 * unityAdLoaded to false, and click and start events are ignored.
 */
package com.oblario.offers;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdShowListener implements IUnityAdsShowListener {

    public final Home home;

    public UnityAdShowListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState status) {
        Home home = this.home;
        home.getClass();
        UnityAds.load(Home.unityPlacementId, new UnityAdLoadListener(home));
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        home.unityAdLoaded = false;
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {

    }
}
