// Stand-in for Firebase Messaging's intent service under its shrunk name (push, not served here):
// a finished intent's work ends there; the stand-in runs no such service.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class i {
    public static void a(i service, Intent intent, Task<?> task) {
    }
}
