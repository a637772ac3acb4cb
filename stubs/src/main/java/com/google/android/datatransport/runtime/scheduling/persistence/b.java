// Stand-in for datatransport's stored event value under its shrunk name (Firebase's event
// transport, internal, not served).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.s;

public final class b extends j {
    private final long id;
    private final s context;
    private final EventInternal event;

    public b(long id, s context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public s c() {
        return context;
    }
}
