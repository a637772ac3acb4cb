// Stand-in for the Facebook SDK's app-events logger (shrunk name): app events are not sent anywhere, so logging does nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class j {
    public j(Context context, String applicationId) {
    }

    public void d(Bundle parameters, String eventName) {
    }

    public void f(String eventName, Bundle parameters) {
    }

    public static final class a_2 {
        public static i b() {
            return i.AUTO;
        }
    }
}
