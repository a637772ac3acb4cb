// Stand-in for ExoPlayer's clock (shrunk name), handed on by a merged library branch.
package com.google.android.exoplayer2.util;

public interface c {
}
