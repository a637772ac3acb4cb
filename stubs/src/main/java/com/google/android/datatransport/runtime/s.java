// Stand-in for datatransport's TransportContext under its shrunk name (Firebase's event transport,
// internal, not served): which backend events go to, and at what priority.
package com.google.android.datatransport.runtime;

public final class s {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public s(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
