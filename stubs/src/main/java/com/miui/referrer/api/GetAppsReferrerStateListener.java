// Stand-in for the listener type of Xiaomi's GetApps install-referrer library (not served). AppsFlyer
// names it beside its client, which it looks up by name before use; the client is absent here, so
// AppsFlyer skips that referrer, and the JVM's verifier, stricter than Android's, finds the type.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
}
