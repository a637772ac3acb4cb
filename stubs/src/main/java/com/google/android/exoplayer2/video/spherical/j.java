// Stand-in for ExoPlayer's spherical GL view (shrunk name): the surfaces a merged library branch releases.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class j {
    public final CopyOnWriteArrayList<Listener> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g_2;
    public Surface h;

    public interface Listener {
        void g();
    }
}
