// Stand-in for ExoPlayer's DRM session manager (shrunk name) and its pre-acquired session reference, used by a merged library branch.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.m0;

import java.util.HashSet;
import java.util.Set;

public abstract class b {
    public int p;
    public Object t;
    public final Set<d> n_2 = new HashSet<>();

    public abstract Object f(Object looper, Object eventDispatcher, m0 format, boolean placeholder);

    public static final class d {
        public b this$0;
        public Object a;
        public Object b;
        public boolean c;
    }
}
