// Stand-in for Firebase Cloud Messaging (push; the code calls its private fields, so the served
// firebase-messaging does not fit): no message ever arrives. Topic subscriptions are kept on this
// device by the topics subscriber in j.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /** The token store. */
    public static b0 n;

    public final FirebaseApp a;
    public final Context d;
    public final a_2 g = new a_2();
    /** The topics subscriber, ready at once. */
    public final Task<g0> j = Tasks.forResult(new g0());

    private FirebaseMessaging(FirebaseApp app) {
        a = app;
        d = app.applicationContext;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
            n = new b0();
        }
        return instance;
    }

    /** The auto-init setting. */
    public final class a_2 {
        /** Null: nothing saves a setting here, so the app-wide data-collection setting decides. */
        public Boolean c;

        /** Loads the saved setting; there is none. */
        public synchronized void a() {
        }
    }
}
