// Stand-in for ExoPlayer's unsupported-DRM exception (shrunk name), thrown and caught in a merged library branch.
package com.google.android.exoplayer2.drm;

public final class u extends Exception {
    public u(Exception cause) {
        super(cause);
    }
}
