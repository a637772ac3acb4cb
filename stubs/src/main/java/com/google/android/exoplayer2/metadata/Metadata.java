// Stand-in for ExoPlayer's Metadata, passed on by a merged library branch.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
