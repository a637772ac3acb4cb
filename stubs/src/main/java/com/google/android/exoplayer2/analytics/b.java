// Stand-in for ExoPlayer's analytics listener (shrunk name); only merged library branches call it.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.c1;
import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.source.l;
import com.google.android.exoplayer2.util.i;

import android.util.SparseArray;

/**
 * Every callback here has an empty default body, so an implementer overrides only the events it
 * needs, and the b_2 constructor ignores both of its arguments.
 */
public interface b {
    default void a(com.google.android.exoplayer2.video.p videoSize) { }
    default void b(com.google.android.exoplayer2.decoder.e counters) { }
    default void c() { }
    default void g() { }
    default void h(c1 parameters) { }
    default void o() { }
    default void f0() { }
    default void g0() { }
    default void l0(a_2 eventTime, l loadData) { }
    default void n0() { }
    default void o0() { }
    default void p0() { }
    default void q0() { }
    default void r0() { }
    default void s0() { }
    default void t0() { }
    default void y0() { }
    default void z0() { }
    default void B() { }
    default void B0() { }
    default void F0() { }
    default void G() { }
    default void H() { }
    default void H0() { }
    default void J0() { }
    default void K() { }
    default void K0() { }
    default void L() { }
    default void M0() { }
    default void O() { }
    default void X(f1 player, b_2 events) { }
    default void Y() { }
    default void Z() { }

    final class a_2 {
    }

    final class b_2 {
        public b_2(i flags, SparseArray<a_2> eventTimes) {
        }
    }
}
