// Stand-in for ExoPlayer's playback parameters (shrunk name), an ExoPlayer internal that only merged library branches name.
package com.google.android.exoplayer2;

public final class c1 {
}
