/*
 * Builds a request URL from a base URL, credentials and a static registry of parameter providers
 * keyed by small integer ids. Callers set the public flags, request id and custom parameters, then
 * call buildUrl. It merges everything into one map where later puts overwrite earlier keys and
 * appends each entry as a query parameter. It can also add a signature over the sorted parameters
 * plus the security token. The registry is filled once when the class loads and is shared by every
 * instance.
 */
package com.fyber.offerwall;

import android.net.Uri;
import android.util.SparseArray;

import com.fyber.utils.Logger;
import com.google.android.play.core.assetpacks.c1;
import com.vungle.warren.utility.e;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public final class UrlBuilder {

    /**
     * Static and mutable, so a change here affects every builder; buildUrl looks ids up here, and
     * an id with no entry simply contributes nothing.
     */
    public static SparseArray<ParamProvider> providers = new SparseArray<>(10);

    static {

        providers.put(0, new HelperConstantsProvider());
        providers.put(9, new UserParams.Provider());
        providers.put(3, new DeviceInfo.ImeiProvider());
        providers.put(4, new DeviceInfo.MacAddressProvider());
        providers.put(5, new DeviceInfo.LocationParamsProvider());
        providers.put(2, new DeviceInfo.StorageSizeProvider());
        providers.put(1, new DeviceInfo.MemoryProvider());
        providers.put(8, new ScreenDensityProvider());
        providers.put(7, new IpsProvider());
        providers.put(6, new EmptyParamsProvider());

    }

    public String baseUrl;
    public Credentials credentials;
    /**
     * Providers 3 and 4 are off by default and are added only when these flags are set before
     * buildUrl.
     */
    public boolean includeProvider3 = false;
    public boolean includeProvider4 = false;
    public boolean includeUid = true;
    /**
     * Signing also needs a security token that passes e.z; otherwise the URL is returned unsigned
     * and a log line is written.
     */
    public boolean signRequests = false;
    public String requestId;
    public HashMap customParams;

    public UrlBuilder(final String baseUrl, final Credentials credentials) {
        this.baseUrl = baseUrl;
        this.credentials = credentials;
    }

    /**
     * putAll overwrites keys already in outParams, so the order of calls in buildUrl decides which
     * provider wins on a shared key.
     */
    public static void addProviderParams(int providerId, HashMap outParams) {
        ParamProvider provider = providers.get(providerId);
        if (provider != null) {
            outParams.putAll(provider.getParams());
        }
    }

    public final String buildUrl() {

        HashMap<String, String> urlParams = new HashMap<>();

        //Adding custom extra parameters ...
        addProviderParams(6, urlParams);
        // Custom params are added after provider 6, so they override its keys; appid and uid are
        // put afterwards and override custom entries with those names.
        if (customParams != null && !customParams.isEmpty()) {
            //... but not in case that a null reference has been passed
            urlParams.putAll(customParams);
        }
        urlParams.put("appid", credentials.appId);
        if (includeUid) {
            urlParams.put("uid", credentials.userId);
        }

        // Adding custom providers' parameters
        addProviderParams(0, urlParams);
        // Each later provider can overwrite keys set by custom params or by earlier providers.
        addProviderParams(2, urlParams);
        addProviderParams(1, urlParams);
        addProviderParams(8, urlParams);
        addProviderParams(7, urlParams);
        addProviderParams(9, urlParams);

        if (includeProvider3) {
            addProviderParams(3, urlParams);
        }
        if (includeProvider4) {
            addProviderParams(4, urlParams);
        }

        addProviderParams(5, urlParams);

        // request_id is added only when e.z accepts it, so a request id it rejects leaves the URL
        // without one.
        if (e.z(requestId)) {
            urlParams.put("request_id", requestId);
        }

        // HashMap iteration order is unspecified, so query parameters do not appear in the order
        // they were added; null values are written as empty strings.
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
        }

        if (signRequests) {
            String secretKey = credentials.securityToken;
            if (e.z(secretKey)) {
                // Pairs are joined raw, not URL-encoded, each followed by '&', then the token is
                // appended; e.g. a map holding only appid=123 and uid=u1 with token T gives
                // "appid=123&uid=u1&T", which is passed to c1.b.
                String urlParamsFlattened = "";
                // keys are sorted so the signature does not depend on map order
                for (final String key : new TreeSet<>(urlParams.keySet())) {
                    String value = urlParams.get(key);
                    urlParamsFlattened += String.format("%s=%s&", key, value != null ? value : "");
                }
                urlParamsFlattened += secretKey;
                uriBuilder.appendQueryParameter("signature", c1.b(urlParamsFlattened));
            } else {
                Logger.log("UrlBuilder", "It was impossible to add the signature, the SecretKey has not been provided");
            }
        }

        // When signing applies, the signature parameter follows every other query parameter, and
        // it is not itself part of the signed string.
        return uriBuilder.build().toString();
    }
}
