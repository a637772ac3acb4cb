// Stand-in for Unity Ads' store error event (shrunk name); Unity Ads is not served.
package com.unity3d.services.store.core;

import com.unity3d.services.store.a_2;

public final class b {
    public b(com.unity3d.services.store.b operation, String message, int id, a_2 error, String detail) {
    }
}
