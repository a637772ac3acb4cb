// Stand-in for AdMob's internal logger under its shrunk name (play-services-ads; an ad service):
// writes errors to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzdw {
    public static void zze(String tag, String message) {
        Log.e(tag, message);
    }
}
