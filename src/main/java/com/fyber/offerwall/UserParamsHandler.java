/*
 * Prepares an outgoing h0 request in one of two ways chosen by mode. Mode 0 fills the UrlBuilder
 * held in request.c with a request id, the uid flag and any custom parameters from the offer
 * parameters. Any other mode rebuilds the cached, URL-encoded form of the shared UserData.current
 * when its changed flag is set, refreshing its location from the device's providers at most every
 * ten minutes. It then places that cached string in request.b as the X-User-Data header.
 */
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
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class UserParamsHandler implements RequestHandler {

    /**
     * 0 selects the URL builder path; every other value selects the user data header path.
     */
    public final int mode;

    public UserParamsHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handle(OfferParams offerParams, h0 request) {

        switch (mode) {
            case 0: {
                String requestId = offerParams.requestId;
                // The generated id is stored back on offerParams, so later calls for the same
                // offerParams reuse it.
                if (e.A(requestId)) {
                    requestId = UUID.randomUUID().toString();
                    offerParams.requestId = requestId;
                }

                // request.c must hold a UrlBuilder here, or the cast throws.
                final UrlBuilder urlBuilder = (UrlBuilder) request.c;
                // uid is forced on here whatever the builder was set to before.
                urlBuilder.includeUid = true;
                urlBuilder.requestId = requestId;
                // parameters may be null; a CUSTOM_PARAMS_KEY value that is not a Map makes the
                // cast throw.
                Map customParams = offerParams.parameters == null ? null : (Map) offerParams.parameters.get("CUSTOM_PARAMS_KEY");
                if (customParams != null && !customParams.isEmpty()) {

                    // Entries are merged into any existing map, so repeated calls on one builder
                    // accumulate keys, with later values overwriting earlier ones.
                    if (urlBuilder.customParams == null) {
                        urlBuilder.customParams = new HashMap<>();
                    }
                    urlBuilder.customParams.putAll(customParams);
                }
                break;
            }
            default: {

                final UserData userData = UserData.current;

                // Without the changed flag the previously cached encodedData is reused untouched.
                if (userData.changed) {

                    Logger.log("User", "User data has changed, recreating...");

                    // Current location retrieval
                    final DeviceInfo deviceInfo = SdkContext.getInstance().deviceInfo;
                    if (deviceInfo != null && deviceInfo.locationManager != null) {
                        final Calendar currentTime = Calendar.getInstance();
                        // nextLocationUpdate is null until the first recent fix is found, so the
                        // first changed call always reads locations.
                        if (userData.nextLocationUpdate == null || currentTime.after(userData.nextLocationUpdate)) {
                            // Keeps the newest fix across all providers; a fix stored by an
                            // earlier call also competes and stays only if it is newer than every
                            // provider's last fix.
                            for (String provider : deviceInfo.locationProviders) {
                                // A SecurityException from one provider is logged and the loop
                                // moves on to the next provider.
                                try {
                                    final Location location = deviceInfo.locationManager.getLastKnownLocation(provider);
                                    if (location != null) {
                                        if (userData.location == null) {
                                            userData.location = location;
                                        }
                                        if (userData.location != null && userData.location.getTime() < location.getTime()) {
                                            userData.location = location;
                                        }
                                    }

                                } catch (SecurityException e) {
                                    Logger.log("User", "Location permission not accepted");
                                }
                            }

                            if (userData.location != null) {

                                // Cutoff is now minus 24 hours; an older fix is ignored and
                                // nextLocationUpdate is not advanced, so the next changed call
                                // reads locations again.
                                final Calendar dayAgo = Calendar.getInstance();
                                dayAgo.add(Calendar.DATE, -1);

                                // only locations from the last day are used
                                if (userData.location.getTime() > dayAgo.getTimeInMillis()) {
                                    Location location = userData.location;
                                    if (location != null) {
                                        // Location.convert with FORMAT_DEGREES writes coordinates
                                        // as decimal-degree strings under the keys lat and longt.
                                        userData.setField(Location.convert(location.getLatitude(), Location.FORMAT_DEGREES), "lat");
                                        userData.setField(Location.convert(location.getLongitude(), Location.FORMAT_DEGREES), "longt");
                                    } else {
                                        userData.remove("lat");
                                        userData.remove("longt");
                                    }

                                    // Reuses the Calendar captured before the loop and moves it
                                    // ten minutes ahead, e.g. a read at 12:00 blocks new reads
                                    // until after 12:10.
                                    userData.nextLocationUpdate = currentTime;
                                    userData.nextLocationUpdate.add(Calendar.MINUTE, 10);
                                }
                            }
                        }
                    }

                    // Each user data entry becomes one query parameter, so the cached string has
                    // the shape k1=v1&k2=v2.
                    final Uri.Builder uriBuilder = new Uri.Builder();
                    for (Map.Entry<String, Object> entry : userData.entrySet()) {
                        Object val = entry.getValue();
                        String value;
                        if (val instanceof Date) {
                            // Dates are written as four-digit year, then zero-padded month and
                            // day, separated by slashes.
                            value = String.format(Locale.ENGLISH, "%tY/%tm/%td", val, val, val);
                        } else if (val instanceof String[]) {
                            // String arrays are comma-joined, e.g. {"a","b"} becomes "a,b".
                            value = TextUtils.join(",", (String[]) val);
                        } else {
                            value = val.toString();
                        }
                        uriBuilder.appendQueryParameter(entry.getKey(), value);
                    }

                    // getEncodedQuery keeps the percent-encoding; clearing changed makes later
                    // calls reuse this string until user data changes again.
                    userData.encodedData = uriBuilder.build().getEncodedQuery();
                    Logger.log("User", "User data - " + userData.encodedData);
                    userData.changed = false;
                }

                // The header is added only when e.z accepts the cached string, and request.b must
                // hold a Map or the cast throws.
                String encodedUserData = UserData.current.encodedData;
                if (e.z(encodedUserData)) {
                    ((Map) request.b).put("X-User-Data", encodedUserData);
                }
                break;
            }
        }
    }
}
