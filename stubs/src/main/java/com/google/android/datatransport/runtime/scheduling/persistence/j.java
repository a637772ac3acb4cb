// Stand-in for datatransport's stored event under its shrunk name (Firebase's event transport,
// internal, not served): the event (a), its row id (b) and its context (c).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.s;

public abstract class j {
    public abstract EventInternal a();

    public abstract long b();

    public abstract s c();
}
