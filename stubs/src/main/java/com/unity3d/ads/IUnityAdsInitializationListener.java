// Stand-in for Unity Ads' init listener; Unity Ads is an ad SDK that no registry serves.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
