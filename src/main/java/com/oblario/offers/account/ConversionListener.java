/*
 * Handles AppsFlyer install attribution. For any install whose af_status is not Organic, it saves
 * an "apf" flag and the key passed to the constructor into Login's static preferences. The other
 * three callbacks do nothing.
 */
package com.oblario.offers.account;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;
import java.util.Objects;

public final class ConversionListener implements AppsFlyerConversionListener {

    public final String dKey;

    public ConversionListener(String dKey) {
                 this.dKey = dKey;
            }

   @Override
   public void onConversionDataSuccess(Map<String, Object> map) {
            // requireNonNull throws if the map has no af_status entry. Login.preferences must
            // already be set, which Login.onCreate does before it builds this listener.
            if (!Objects.requireNonNull(map.get("af_status")).toString().equals("Organic")) {
                         Login.preferences.edit().putBoolean("apf", true).apply();
                         Login.preferences.edit().putString("d_key", dKey).apply();
                    }
            }

    @Override
    public void onConversionDataFail(String error) {}

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {}

    @Override
    public void onAttributionFailure(String error) {}
}
