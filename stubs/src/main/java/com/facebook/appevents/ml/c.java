// Stand-in for the Facebook SDK's model manager (shrunk name): one model task.
package com.facebook.appevents.ml;

public final class c {
    public static final class b {
        public Object a;
        public String c_3;
        public int d;
    }
}
