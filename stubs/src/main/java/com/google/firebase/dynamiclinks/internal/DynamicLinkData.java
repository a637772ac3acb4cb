// Stand-in for Firebase Dynamic Links' link data (firebase-dynamic-links, not served): the deep
// link, as text.
package com.google.firebase.dynamiclinks.internal;

public final class DynamicLinkData {
    public final String b;

    public DynamicLinkData(String deepLink) {
        b = deepLink;
    }
}
