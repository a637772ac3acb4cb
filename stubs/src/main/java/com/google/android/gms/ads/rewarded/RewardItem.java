// Stand-in for AdMob's reward (play-services-ads; an ad service).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
