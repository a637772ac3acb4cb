// Stand-in for ExoPlayer's framework media DRM (shrunk name), built by a merged library branch.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class p implements m {
    public final MediaDrm a;

    public p(UUID uuid) throws UnsupportedSchemeException {
        this.a = new MediaDrm(uuid);
    }
}
