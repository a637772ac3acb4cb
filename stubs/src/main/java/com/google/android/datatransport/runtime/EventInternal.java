// Stand-in for datatransport's event under a plain name (Firebase's event transport, internal, not
// served; the code never names it): one logged event with its payload and metadata.
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final String encoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, long eventMillis, long uptimeMillis, String encoding,
            byte[] payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.encoding = encoding;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }

    /** A builder that starts from this event. */
    public Builder i() {
        return new Builder(this);
    }

    public static final class Builder {
        private final EventInternal from;
        private final Map<String, String> metadata;

        Builder(EventInternal from) {
            this.from = from;
            metadata = new HashMap<>(from.metadata);
        }

        public Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventInternal b() {
            return new EventInternal(from.transportName, from.eventMillis, from.uptimeMillis,
                    from.encoding, from.payload, from.code, metadata);
        }
    }
}
