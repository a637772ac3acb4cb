// Stand-in for ExoPlayer's playback exception (shrunk name), caught by a merged library branch.
package com.google.android.exoplayer2;

public class n extends Exception {
}
