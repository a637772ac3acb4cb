// Stand-in for datatransport's EventStore under its shrunk name (Firebase's event transport,
// internal, not served): clean up (G), record a successful upload (H), any events pending (I),
// the contexts with events (K), the next batch (X).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.s;

public interface d {
    int G();

    void H(Iterable<j> events);

    boolean I(s context);

    Iterable<s> K();

    Iterable<j> X(s context);
}
