// Stand-in for datatransport's Encoding under its shrunk name (Firebase's event transport,
// internal, not served): the name of a payload encoding.
package com.google.android.datatransport;

public final class b {
    public final String name;

    public b(String name) {
        this.name = name;
    }
}
