// Stand-in for the Fyber SDK's user data (not served): the fields a caller sets, sent encoded by
// com.fyber.offerwall.UserParamsHandler. Any change marks the data for re-encoding.
package com.fyber.user;

import android.location.Location;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UserData {
    public static final UserData current = new UserData();

    private final Map<String, Object> fields = new LinkedHashMap<>();
    public boolean changed;
    public Calendar nextLocationUpdate;
    public Location location;
    public String encodedData;

    public void setField(Object value, String key) {
        fields.put(key, value);
        changed = true;
    }

    public void remove(String key) {
        changed |= fields.remove(key) != null;
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return fields.entrySet();
    }
}
