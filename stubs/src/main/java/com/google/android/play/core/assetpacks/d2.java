// Stand-in for a Play Core asset-delivery holder under its shrunk name (play-core, not served):
// holds the object a failure listener works on.
package com.google.android.play.core.assetpacks;

public final class d2 {
    public Object c;
}
