// Stand-in for ExoPlayer's media load data (shrunk name), passed on by a merged library branch.
package com.google.android.exoplayer2.source;

public final class l {
}
