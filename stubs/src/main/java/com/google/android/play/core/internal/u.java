// Stand-in for Play Core's internal provider under its shrunk name (play-core, not served).
package com.google.android.play.core.internal;

public interface u {
    Object zza();
}
