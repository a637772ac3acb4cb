// Stand-in for AdMob's load error (play-services-ads; an ad service).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
