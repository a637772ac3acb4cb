// Stand-in for AdColony's ad options (shrunk name); AdColony is an ad SDK that no registry serves.
package com.adcolony.sdk;

public final class e {
    public boolean a;
    public boolean b;
    public final q1 c = new q1();
}
