// Stand-in for datatransport's SynchronizationGuard under its shrunk name (Firebase's event
// transport, internal, not served): a_2 is the work run inside the guard.
package com.google.android.datatransport.runtime.synchronization;

public interface b {
    interface a_2<T> {
        T e();
    }
}
