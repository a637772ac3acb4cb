// Stand-in for Firebase's app object (firebase-common, not served here): the default app that the
// Firebase stand-ins hang off. It exists from the start, since a test host starts no providers;
// FirebaseInitProvider gives it the app's context and google-services API key on a device.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    public Context applicationContext;
    /** The string resource google_api_key, or null when the app has none. */
    public String apiKey;
    /** The data-collection setting. */
    public final AtomicReference<com.google.firebase.internal.a_2> g =
            new AtomicReference<>(new com.google.firebase.internal.a_2());
    private FirebaseDynamicLinks dynamicLinks;

    public static synchronized FirebaseApp initializeApp(Context context) {
        FirebaseApp app = getInstance();
        if (app.applicationContext == null) {
            app.applicationContext = context.getApplicationContext();
            int id = context.getResources().getIdentifier("google_api_key", "string", context.getPackageName());
            app.apiKey = id == 0 ? null : context.getString(id);
        }
        return app;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) defaultApp = new FirebaseApp();
        return defaultApp;
    }

    /** The app's components; dynamic links is the only one here. */
    public synchronized <T> T get(Class<T> type) {
        if (type != FirebaseDynamicLinks.class) throw new IllegalArgumentException("No component " + type);
        if (dynamicLinks == null) dynamicLinks = new FirebaseDynamicLinksImpl(this);
        return type.cast(dynamicLinks);
    }

    /** Checks that the app is not deleted; nothing deletes it here. */
    public void a() {
    }
}
