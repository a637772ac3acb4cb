/*
 * check asks ConnectivityManager for the active network, stores whether it is connected in a
 * static flag and returns that flag. isOnline reads the flag without querying again.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity as the gate last saw it. */
public final class NetworkUtils {
    /**
     * Starts false, so isOnline reports offline until check has run once.
     */
    private static boolean online;

    public static boolean check(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        online = info != null && info.isConnected();
        return online;
    }

    public static boolean isOnline() {
        return online;
    }
}
