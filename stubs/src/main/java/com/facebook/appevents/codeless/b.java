// Stand-in for the Facebook SDK's codeless manager (shrunk name): the session state that merged library branches read and set.
package com.facebook.appevents.codeless;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b {
    public static final AtomicBoolean f = new AtomicBoolean(false);
    public static String d;
    public static f c;
    public static boolean g;
    private static final String sessionId = UUID.randomUUID().toString();

    public static String a() {
        return sessionId;
    }
}
