// Stand-in for datatransport's event loader under its shrunk name (Firebase's event transport,
// internal, not served): turns rows of the events table (_id, transport_name, timestamp_ms,
// uptime_ms, payload_encoding, payload, code) into stored events of one context.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.s;

import java.util.HashMap;
import java.util.List;

public final class o implements r.a_2 {
    private final List<Object> events;
    private final s context;

    public o(r store, List<Object> events, s context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            EventInternal event = new EventInternal(cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getBlob(5), cursor.isNull(6) ? null : cursor.getInt(6),
                    new HashMap<>());
            events.add(new b(cursor.getLong(0), context, event));
        }
        return null;
    }
}
