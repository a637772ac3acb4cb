// Stand-in for a Facebook SDK lambda group (shrunk name) holding Firebase Messaging's continuation that answers 403.
package com.facebook;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class q implements Continuation {
    public q(int kind) {
    }

    @Override
    public Object then(Task task) {
        return 403;
    }
}
