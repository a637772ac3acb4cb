// Stand-in for AdMob's initialisation status (play-services-ads; an ad service): the state of each
// ad network, by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
