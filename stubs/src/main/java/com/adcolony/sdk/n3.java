// Stand-in for AdColony's network status (shrunk name): "wifi", "cell" or "none", as the show code compares it.
package com.adcolony.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class n3 {
    public static String b() {
        NetworkInfo network = ((ConnectivityManager) f0.a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "none";
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cell";
    }
}
