// Stand-in for Firebase Dynamic Links' component registrar (firebase-dynamic-links, not served):
// makes the links component from the app in the container.
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.u;

public final class FirebaseDynamicLinkRegistrar {
    public static Object a(u container) {
        return new FirebaseDynamicLinksImpl(container.a(FirebaseApp.class));
    }
}
