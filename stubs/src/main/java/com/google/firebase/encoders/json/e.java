// Stand-in for Firebase's JSON encoder settings under their shrunk name (firebase-encoders-json,
// not served): the encoders by type, the fallback and whether null values are left out.
package com.google.firebase.encoders.json;

import java.util.Map;

public final class e {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final Object c;
    public final boolean d;

    public e(Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallback,
            boolean ignoreNullValues) {
        a = objectEncoders;
        b = valueEncoders;
        c = fallback;
        d = ignoreNullValues;
    }
}
