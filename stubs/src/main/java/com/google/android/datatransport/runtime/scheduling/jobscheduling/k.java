// Stand-in for datatransport's work initializer under its shrunk name (Firebase's event transport,
// internal, not served): the event store and the scheduler of upload work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.s;
import com.google.android.datatransport.runtime.scheduling.persistence.d;

public final class k {
    public d b;
    public Scheduler c;

    public interface Scheduler {
        void a(s context, int attempt);
    }
}
