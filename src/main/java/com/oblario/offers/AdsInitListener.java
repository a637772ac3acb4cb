/*
 * Bridges ad SDK startup to the home screen: once initialization completes, whatever the reported
 * status, it asks the owning Home to load its ads.
 */
package com.oblario.offers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final Home home;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        this.home.loadAds();
    }

    public AdsInitListener(Home home) {
        this.home = home;
    }
}
