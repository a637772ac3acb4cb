/*
 * Receives AppsFlyer attribution callbacks for the SDK started in App; only successful conversion
 * data has an effect, recording a flag in AppSettings.
 */
package com.oblario.offers;

import com.appsflyer.AppsFlyerConversionListener;
import com.oblario.offers.helper.AppSettings;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public final void onConversionDataSuccess(Map<String, Object> data) {
        // The flag is set to "1" whatever the map holds, even when it is empty.
        AppSettings.putString("afl", "1");
    }

    @Override
    public final void onConversionDataFail(String error) {
        // Ignored
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
        // Ignored
    }

    @Override
    public final void onAttributionFailure(String error) {
        // Ignored
    }
}
