// Stand-in for a Play Integrity internal object under its shrunk name (play-integrity, not
// served): made from an m, which it does not keep.
package com.google.android.play.core.integrity;

public final class i {
    public i(m source) {
    }
}
