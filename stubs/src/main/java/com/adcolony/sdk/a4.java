// Stand-in for AdColony's App Set listener (shrunk name): it keeps the App Set ID when one comes.
package com.adcolony.sdk;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class a4 implements OnCompleteListener<AppSetIdInfo> {
    public final t2.AppSetLoader a;

    public a4(t2.AppSetLoader loader) {
        this.a = loader;
    }

    @Override
    public void onComplete(Task<AppSetIdInfo> task) {
        if (task.isSuccessful()) {
            a.e_3 = task.getResult().getId();
        }
        a.b.b(true);
    }
}
