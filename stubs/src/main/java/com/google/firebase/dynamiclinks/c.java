// Stand-in for ShortDynamicLink under its shrunk name (firebase-dynamic-links, not served): with no
// link service to shorten it, the link is the long form.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class c {
    private final Uri link;

    public c(Uri link) {
        this.link = link;
    }

    public Uri z() {
        return link;
    }
}
