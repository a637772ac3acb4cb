package org.eldatia.mintlib;

import android.content.Context;
import android.provider.Settings;

import java.io.File;

/** Device checks the server's config can switch on; a rejected device gets -10 at start. */
public final class DeviceCheck {
    // developer options are on
    public static boolean isContextRejected(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    // the device is rooted: an su binary sits on one of the usual paths
    public static boolean isDeviceRejected() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
