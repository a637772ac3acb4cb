// Stand-in for Firebase Messaging's service binder under its shrunk name (push, not served here):
// there is no messaging service to hand the intent to, so it is delivered nowhere.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class m {
    public static Task<Void> a(Context context, Intent intent) {
        return Tasks.forResult(null);
    }
}
