// Stand-in for ExoPlayer's video size (shrunk name), passed on by merged library branches.
package com.google.android.exoplayer2.video;

public final class p {
}
