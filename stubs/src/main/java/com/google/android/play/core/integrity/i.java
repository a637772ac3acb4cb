// Stand-in for a Play Integrity internal object under its shrunk name (play-integrity, not
// served): made from an m.
package com.google.android.play.core.integrity;

public final class i {
    public final m source;

    public i(m source) {
        this.source = source;
    }
}
