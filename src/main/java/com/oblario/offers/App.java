/*
 * Starts the AppsFlyer SDK at process start when a key is stored under "d_key" in the default
 * shared preferences, with ConversionListener receiving attribution results.
 */
package com.oblario.offers;

import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;

public class App extends MultiDexApplication {
    @Override
    public final void onCreate() {
        super.onCreate();

        String key = PreferenceManager.getDefaultSharedPreferences(this).getString("d_key", null);

        if (key != null) {
            // Any SDK failure is swallowed, so app startup continues without tracking.
            try {
                AppsFlyerLib.getInstance().init(key, new ConversionListener(), this);
                AppsFlyerLib.getInstance().start(this);
            } catch (Exception e) {
                // Ignored
            }
        }
    }
}
