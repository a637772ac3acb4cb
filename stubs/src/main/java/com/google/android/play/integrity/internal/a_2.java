// Stand-in for a Play Integrity internal provider under its shrunk name (play-integrity, not
// served).
package com.google.android.play.integrity.internal;

public interface a_2 {
    Object zza();
}
