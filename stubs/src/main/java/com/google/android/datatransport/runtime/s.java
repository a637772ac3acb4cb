// Stand-in for datatransport's TransportContext under its shrunk name (Firebase's event transport,
// internal, not served): which backend events go to, and at what priority.
package com.google.android.datatransport.runtime;

public final class s {
    public String backendName;
    public byte[] extras;
    public int priority;
}
