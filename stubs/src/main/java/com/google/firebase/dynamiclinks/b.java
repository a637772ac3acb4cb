// Stand-in for PendingDynamicLinkData under its shrunk name (firebase-dynamic-links, not served).
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public final class b {
    public final DynamicLinkData a;

    public b(DynamicLinkData data) {
        a = data;
    }
}
