// Stand-in for ExoPlayer's media item (shrunk name), passed on by a merged library branch.
package com.google.android.exoplayer2;

public final class t0 {
}
