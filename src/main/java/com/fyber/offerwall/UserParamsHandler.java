package com.fyber.offerwall;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.adcolony.sdk.h0;
import com.fyber.SdkContext;
import com.fyber.user.UserData;
import com.fyber.utils.Logger;
import com.vungle.warren.utility.e;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Mode 0 prepares the request's UrlBuilder; any other mode attaches the encoded user data.
 */
public final class UserParamsHandler implements RequestHandler {

    public final int mode;

    public UserParamsHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handle(OfferParams config, h0 params) {

        switch (mode) {
            case 0: {
                String requestId = config.requestId;
                // The generated id is stored back on config, so later calls for the same config
                // reuse it.
                if (e.A(requestId)) {
                    requestId = UUID.randomUUID().toString();
                    config.requestId = requestId;
                }

                // params.c must hold a UrlBuilder here, or the cast throws.
                final UrlBuilder urlBuilder = (UrlBuilder) params.c;
                urlBuilder.includeUid = true;
                urlBuilder.requestId = requestId;
                Map customParams = config.parameters == null ? null : (Map) config.parameters.get("CUSTOM_PARAMS_KEY");
                // Merged into any existing map, so earlier custom params stay unless a key is
                // repeated.
                if (customParams != null && !customParams.isEmpty()) {

                    if (urlBuilder.customParams == null) {
                        urlBuilder.customParams = new HashMap<>();
                    }
                    urlBuilder.customParams.putAll(customParams);
                }
                break;
            }
            default: {

                final UserData uParams = UserData.current;

                // Encoding runs only when the data changed; otherwise the cached encodedData is
                // sent.
                if (uParams.changed) {

                    Logger.log("User", "User data has changed, recreating...");

                    // Current location retrieval
                    final DeviceInfo deviceInfo = SdkContext.getInstance().deviceInfo;
                    if (deviceInfo != null && deviceInfo.locationManager != null) {
                        final Calendar currentTime = Calendar.getInstance();
                        // After a recent fix is used, lookups pause for 10 minutes. If no fix is
                        // recent enough, the next call tries again.
                        if (uParams.nextLocationUpdate == null || currentTime.after(uParams.nextLocationUpdate)) {
                            // Keeps the newest fix across all providers. A provider that throws
                            // SecurityException is logged and skipped, and the loop goes on.
                            for (String provider : (LinkedList<String>) deviceInfo.locationProviders) {
                                try {
                                    final Location location = deviceInfo.locationManager.getLastKnownLocation(provider);
                                    if (location != null) {
                                        if (uParams.location == null) {
                                            uParams.location = location;
                                        }
                                        // A location kept from an earlier call is replaced only by
                                        // a newer one.
                                        if (uParams.location != null && uParams.location.getTime() < location.getTime()) {
                                            uParams.location = location;
                                        }
                                    }

                                } catch (SecurityException e) {
                                    Logger.log("User", "Location permission not accepted");
                                }
                            }

                            if (uParams.location != null) {

                                final Calendar d = Calendar.getInstance();
                                d.add(Calendar.DATE, -1);

                                // only locations from the last day are used
                                if (uParams.location.getTime() > d.getTimeInMillis()) {
                                    Location location = uParams.location;
                                    if (location != null) {
                                        // FORMAT_DEGREES gives decimal degrees, e.g. 52.52.
                                        uParams.setField(Location.convert(location.getLatitude(), Location.FORMAT_DEGREES), "lat");
                                        uParams.setField(Location.convert(location.getLongitude(), Location.FORMAT_DEGREES), "longt");
                                    } else {
                                        uParams.remove("lat");
                                        uParams.remove("longt");
                                    }

                                    uParams.nextLocationUpdate = currentTime;
                                    uParams.nextLocationUpdate.add(Calendar.MINUTE, 10);
                                }
                            }
                        }
                    }

                    final Uri.Builder uriBuilder = new Uri.Builder();
                    for (Map.Entry<String, Object> entry : uParams.entrySet()) {
                        Object val = entry.getValue();
                        String value;
                        if (val instanceof Date) {
                            // Dates are sent as year/month/day, with month and day zero-padded to
                            // two digits.
                            value = String.format(Locale.ENGLISH, "%tY/%tm/%td", val, val, val);
                        } else if (val instanceof String[]) {
                            // Arrays are sent comma-joined, e.g. {"a","b"} becomes "a,b".
                            value = TextUtils.join(",", (String[]) val);
                        } else {
                            value = val.toString();
                        }
                        uriBuilder.appendQueryParameter(entry.getKey(), value);
                    }

                    uParams.encodedData = uriBuilder.build().getEncodedQuery();
                    Logger.log("User", "User data - " + uParams.encodedData);
                    // The flag is cleared only after encoding finishes, so a failure midway leaves
                    // it set.
                    uParams.changed = false;
                }

                String encodedUserData = UserData.current.encodedData;
                if (e.z(encodedUserData)) {
                    ((Map) params.b).put("X-User-Data", encodedUserData);
                }
                break;
            }
        }
    }
}
