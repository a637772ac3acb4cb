// Stand-in for ExoPlayer's decoder counters (shrunk name), passed on by merged library branches.
package com.google.android.exoplayer2.decoder;

public final class e {
}
