/*
 * Applies a loaded profile to Home and, when the profile name carries a score, reports that score
 * once as an AppsFlyer event. handleMap updates the static balance and user name and the views
 * that show them. A marked name starts an "apf" API request, and event logging follows only from
 * that request's success. conversionCheckAllowed blocks a second check while one is pending and is
 * set back to true when the request or the event log fails.
 */
package com.oblario.offers;

import android.support.v4.media.BaseResultCallback;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.oblario.offers.helper.AppSettings;

import java.util.HashMap;
import java.util.Map;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.ApiRequest;

public final class ProfileCallback extends BaseResultCallback{

    public final Home home;

    public ProfileCallback(Home home){
        this.home = home;
    }

    @Override
    public void handleMap(HashMap<String, String> profile) {
        // The balance is set before the try block, so it still shows when the name handling below
        // throws.
        Home.balance = profile.get("balance");
        home.balanceView.setText(Home.balance);
        try {
            String name = profile.get("name");
            // a name of the form "name@_@score" carries a score still to be reported as a conversion
            boolean hasScore = false;
            // Example: "player@_@40" shows "player" as the user name and later reports a score of
            // 40. A null name throws here and is swallowed by the catch, leaving the name view
            // unchanged.
            if(name.contains("@_@")){
                hasScore = true;
                Home.userName = name.split("@_@")[0];
            } else Home.userName = name;
            home.nameView.setText(Home.userName);
            if(home.conversionCheckAllowed && hasScore){
                home.conversionCheckAllowed = false;
                BaseResultCallback listener = new BaseResultCallback(){
                    @Override
                    public void onError(int code, String message) {
                        home.conversionCheckAllowed = true;
                    }

                    @Override
                    public void onSuccess(String response) {
                        Toast.makeText(home, "Checking conversion", Toast.LENGTH_SHORT).show();
                        // Without a stored d_key nothing is logged, and conversionCheckAllowed
                        // stays false.
                        String devKey = Home.preferences.getString("d_key", null);

                        if (devKey != null) {
                            // AppsFlyer is initialised and started here only when AppSettings
                            // holds no "afl" value.
                            if(AppSettings.getString("afl") == null) {
                                AppsFlyerLib.getInstance().init(devKey, null, home.getApplicationContext());
                                AppsFlyerLib.getInstance().start(home.getApplicationContext());
                            }

                            Map<String, Object> eventValue = new HashMap<>();
                            eventValue.put("af_customer_user_id", DeviceInfo.getStoredValue(home.getApplicationContext()));
                            eventValue.put("af_score", Integer.parseInt(name.split("@_@")[1]));
                            // The currency is lowercased and given a plural "s", so "Coin" becomes
                            // "coins".
                            eventValue.put("af_currency", Home.currency.toLowerCase()+"s");

                            AppsFlyerLib.getInstance().logEvent(home.getApplicationContext(), "af_level_achieved", eventValue, new AppsFlyerRequestListener() {
                                @Override
                                public void onSuccess() {
                                    // A logged event removes the "apf" preference, and the check
                                    // flag stays false afterwards.
                                    Home.preferences.edit().remove("apf").apply();
                                    Toast.makeText(home, "Conversion success", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int code, @NonNull String message) {
                                    Toast.makeText(home, "Error: "+message, Toast.LENGTH_SHORT).show();
                                    home.conversionCheckAllowed = true;
                                }
                            });
                        }
                    }
                };
                ApiConfig.execute(home, new ApiRequest(home, "apf", true, listener));
            }
        } catch (Exception ignored){}
    }

    @Override
    public void onSuccess(String result) {
        // A plain success reply reloads the profile through refreshProfile.
        home.refreshProfile();
    }
}
