// Stand-in for ExoPlayer's window timeline (shrunk name), an ExoPlayer internal that only merged library branches name.
package com.google.android.exoplayer2;

public abstract class s1 extends Timeline {
}
