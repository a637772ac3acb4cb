// Stand-in for ExoPlayer's default track selector (shrunk name): its parameters, track infos and factory, used by merged app classes.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.c0;

public abstract class f {
    public static final class c {
        public int i;
        public int j;
        public boolean k_2;
    }

    public static final class g {
        public interface a_2 {
            com.google.common.collect.c0 b(int groupIndex, c0 group, int[] support);
        }
    }

    public static final class h {
        public h(int groupIndex, c0 group, int trackIndex, c params, int support, int mixedSupport, boolean withinConstraints) {
        }
    }

    public static final class f_2 {
        public f_2(int groupIndex, c0 group, int trackIndex, c params, int support, String language) {
        }
    }
}
