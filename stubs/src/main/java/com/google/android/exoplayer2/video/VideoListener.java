// Stand-in for ExoPlayer's video renderer event listener, the type of a field that merged library branches call without naming it.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void a(p videoSize) { }
    default void u(com.google.android.exoplayer2.decoder.e counters) { }
    default void z(Exception error) { }
}
