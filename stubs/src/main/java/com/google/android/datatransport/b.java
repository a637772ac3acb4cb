// Stand-in for datatransport's Encoding under its shrunk name (Firebase's event transport,
// internal, not served): named only as the encoding of stored payloads.
package com.google.android.datatransport;

public final class b {
}
