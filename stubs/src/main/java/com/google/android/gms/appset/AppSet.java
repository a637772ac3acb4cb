// Stand-in for Play services' App Set (not served), used only by AdColony's inlined code: no App Set ID is available.
package com.google.android.gms.appset;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSet {
    public static AppSetIdClient getClient(Context context) {
        return () -> Tasks.forException(new Exception("App Set ID is not available"));
    }
}
