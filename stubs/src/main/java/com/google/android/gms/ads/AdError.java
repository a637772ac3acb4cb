// Stand-in for AdMob's ad error (play-services-ads; an ad service).
package com.google.android.gms.ads;

public class AdError {
}
