// Stand-in for Firebase's JSON writer under its shrunk name (firebase-encoders-json, not served):
// writes values, maps and lists as JSON; a type it has no encoder for is an EncodingException.
package com.google.firebase.encoders.json;

import android.util.JsonWriter;

import com.google.firebase.encoders.b;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class f {
    public final JsonWriter b;
    private final boolean ignoreNullValues;

    public f(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallback, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.ignoreNullValues = ignoreNullValues;
    }

    public f f(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof String) {
            b.value((String) value);
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null && ignoreNullValues) continue;
                b.name(String.valueOf(entry.getKey()));
                f(entry.getValue());
            }
            b.endObject();
        } else if (value instanceof Iterable) {
            b.beginArray();
            for (Object item : (Iterable<?>) value) f(item);
            b.endArray();
        } else {
            throw new b("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        return this;
    }

    /** Ends the document: flushes what is written so far. */
    public void h() throws IOException {
        b.flush();
    }
}
