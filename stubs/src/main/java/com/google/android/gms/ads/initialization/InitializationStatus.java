// Stand-in for AdMob's initialisation status (play-services-ads; an ad service): with no ad
// networks, it has no state to tell.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
