// Stand-in for ExoPlayer's placeholder media DRM (shrunk name), the fallback a merged library branch returns.
package com.google.android.exoplayer2.drm;

public final class k implements m {
}
