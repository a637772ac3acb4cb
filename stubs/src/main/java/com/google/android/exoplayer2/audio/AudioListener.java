// Stand-in for ExoPlayer's audio renderer event listener, the type of a field that merged library branches call without naming it.
package com.google.android.exoplayer2.audio;

public interface AudioListener {
    default void e(com.google.android.exoplayer2.decoder.e counters) { }
    default void j(String decoderName) { }
    default void s(Exception error) { }
    default void y(Exception error) { }
}
