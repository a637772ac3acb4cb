// Stand-in for Firebase Messaging's service under its shrunk name (push, not served here): no
// message is ever handled, so the end of one does nothing.
package com.google.firebase.messaging;

import android.content.Intent;

public class n {
    public static void a(Intent intent) {
    }
}
