// Stand-in for the Facebook SDK's user settings (shrunk name); auto-logging is off in this stand-in.
package com.facebook;

public final class k0 {
    public static final k0 a = new k0();
    public static final Flag h = new Flag();

    public void d() {
    }

    public static final class Flag {
        public boolean a() {
            return false;
        }
    }
}
