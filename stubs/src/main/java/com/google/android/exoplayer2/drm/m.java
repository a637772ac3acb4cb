// Stand-in for ExoPlayer's media DRM interface (shrunk name) and its provider, which a merged app class implements.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface m {
    interface c {
        m b(UUID uuid);
    }
}
