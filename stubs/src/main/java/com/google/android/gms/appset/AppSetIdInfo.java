// Stand-in for Play services' App Set ID info (not served).
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    private String id;

    public String getId() {
        return id;
    }
}
