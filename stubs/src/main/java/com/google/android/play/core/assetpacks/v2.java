// Stand-in for a Play Core asset-delivery provider under its shrunk name (play-core, not served):
// gives the object a t0 wraps.
package com.google.android.play.core.assetpacks;

public interface v2 {
    Object a();
}
