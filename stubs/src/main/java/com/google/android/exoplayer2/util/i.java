// Stand-in for ExoPlayer's flag set (shrunk name), passed on by merged library branches.
package com.google.android.exoplayer2.util;

public final class i {
}
