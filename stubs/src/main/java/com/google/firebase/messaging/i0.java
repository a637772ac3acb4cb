// Stand-in for Firebase Messaging's wake-lock holder under its shrunk name (push, not served
// here): it takes no wake lock, so releasing one for an intent does nothing.
package com.google.firebase.messaging;

import android.content.Intent;

public final class i0 {
    public static void a(Intent intent) {
    }
}
