// Stand-in for AdColony's interstitial (shrunk name); with no ad service none is ever loaded.
package com.adcolony.sdk;

public abstract class m {
    public String g;
    public String i;
    public int l;
    public String n;
    public Runnable o;
    public Popups d;

    public static final class Popups {
        public boolean a;
        public boolean b;
    }
}
