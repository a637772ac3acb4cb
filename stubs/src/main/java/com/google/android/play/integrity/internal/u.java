// Stand-in for Play Integrity's internal provider under its shrunk name (play-integrity, not
// served).
package com.google.android.play.integrity.internal;

public interface u {
    Object zza();
}
