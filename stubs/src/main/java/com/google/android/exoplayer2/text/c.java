// Stand-in for ExoPlayer's cue list (shrunk name), passed on by a merged library branch.
package com.google.android.exoplayer2.text;

public final class c {
}
