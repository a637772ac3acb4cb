// Stand-in for the Facebook SDK's error report (shrunk name): the file name, message and time of one report.
package com.facebook.internal.instrument.errorreport;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final String a;
    public final String b_3;
    public final Long c;

    public a_2(String message) {
        this.c = System.currentTimeMillis() / 1000;
        this.a = "report_" + c + ".json";
        this.b_3 = message;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("time", c).put("message", b_3).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
