// Stand-in for the Facebook SDK's FacebookSdk (with shrunk member names): the context, settings and logging flags that the inlined login code reads.
package com.facebook;

import android.content.Context;

import java.util.HashSet;

public final class FacebookSdk {
    public static boolean i;
    public static final HashSet<LoggingBehavior> b_3 = new HashSet<>();
    private static Context context;

    // The real SDK is set up by its own content provider; this stand-in takes the running application.
    public static Context a() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new FacebookException("The Facebook stand-in found no application");
            }
        }
        return context;
    }

    // No Facebook application id is configured.
    public static String b() {
        return null;
    }
}
