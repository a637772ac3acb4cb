// Stand-in for AdColony's app options (shrunk name); AdColony is an ad SDK that no registry serves.
package com.adcolony.sdk;

import android.content.Context;

public final class j {
    public String a;
    public final q1 b = new q1();

    public void a(Context context) {
    }
}
