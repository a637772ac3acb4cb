// Stand-in for datatransport's Uploader under its shrunk name (Firebase's event transport,
// internal, not served): the event store it uploads from and records in.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.d;
import com.google.android.datatransport.runtime.scheduling.persistence.r;

public final class i {
    public d c;
    public r i;
}
