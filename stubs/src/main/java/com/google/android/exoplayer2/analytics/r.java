// Stand-in for ExoPlayer's analytics collector (shrunk name), built and read only by merged library branches.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.util.c;

public final class r {
    public final SparseArray<b.a_2> e_3 = new SparseArray<>();

    public r(c clock) {
    }
}
