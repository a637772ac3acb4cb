// Stand-in for datatransport's batched log request under its shrunk name (Firebase's event
// transport, internal, not served): named only as what one upload request carries.
package com.google.android.datatransport.cct.internal;

public final class j {
}
