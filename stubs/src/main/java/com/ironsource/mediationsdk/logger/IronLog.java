// Stand-in for IronSource's IronLog; IronSource is an ad SDK, not rebuilt.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public final class IronLog {
    public void verbose(String message) {
        Log.v("IronSource", message);
    }
}
