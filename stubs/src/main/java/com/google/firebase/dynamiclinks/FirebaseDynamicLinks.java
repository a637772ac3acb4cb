// Stand-in for Firebase Dynamic Links (firebase-dynamic-links, not served; its service is shut
// down): links are built locally in their long form, which carries the deep link itself.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import app.ui.common.click.link.builder.DynamicLinkBuilder;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseDynamicLinks {
    public static FirebaseDynamicLinks getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDynamicLinks.class);
    }

    public abstract DynamicLinkBuilder createDynamicLink();

    /** The link an opening intent carries; the task's result is null when it carries none. */
    public abstract Task<b> getDynamicLink(Intent intent);
}
