// Stand-in for Firebase's JSON encoder settings under their shrunk name (firebase-encoders-json,
// not served): the encoders by type, the fallback and whether null values are left out.
package com.google.firebase.encoders.json;

import java.util.Map;

public final class e {
    public Map<Class<?>, Object> a;
    public Map<Class<?>, Object> b;
    public Object c;
    public boolean d;
}
