// Stand-in for datatransport's batched log request under its shrunk name (Firebase's event
// transport, internal, not served): the log requests of one upload.
package com.google.android.datatransport.cct.internal;

import java.util.List;

public final class j {
    public final List<Object> logRequests;

    public j(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
