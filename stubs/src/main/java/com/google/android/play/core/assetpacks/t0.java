// Stand-in for a Play Core asset-delivery object under its shrunk name (play-core, not served):
// made from what a v2 provides, which it does not keep.
package com.google.android.play.core.assetpacks;

public final class t0 {
    public t0(Object source) {
    }
}
