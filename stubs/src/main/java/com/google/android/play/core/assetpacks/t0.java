// Stand-in for a Play Core asset-delivery object under its shrunk name (play-core, not served):
// made from what a v2 provides.
package com.google.android.play.core.assetpacks;

public final class t0 {
    public final Object source;

    public t0(Object source) {
        this.source = source;
    }
}
