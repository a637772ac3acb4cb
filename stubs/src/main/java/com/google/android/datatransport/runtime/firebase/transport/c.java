// Stand-in for datatransport's dropped-events record under its shrunk name (Firebase's event
// transport, internal, not served): a_2 is why events were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class c {
    public enum a_2 {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}
