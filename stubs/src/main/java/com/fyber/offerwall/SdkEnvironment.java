// Stand-in for the Fyber offer wall's environment check (not served): every Android version this app
// supports can run the offer wall.
package com.fyber.offerwall;

import android.content.Context;

public final class SdkEnvironment {
    public static boolean isEnabled() {
        return true;
    }

    public static SdkEnvironment from(Context context) {
        return new SdkEnvironment();
    }
}
