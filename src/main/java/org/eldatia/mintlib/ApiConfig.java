package org.eldatia.mintlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/**
 * The gate every request passes: it answers a request with onError(1, "") when it may go,
 * or with -9 (offline, or the server's check failed), always on the main thread.
 */
public final class ApiConfig {
    // "https://" + the domain_name resource, set by the splash screen
    public static String baseUrl;
    // middle part of the debug-report address; nothing in the app sets it
    public static String apiPath;
    public static SharedPreferences sp;
    public static int mode;
    public static int requestCount;
    private static RequestQueue queue;

    /** The app's one request queue, so Volley's dispatcher threads start once and not per request. */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        return queue;
    }

    public static String describe(String detail) {
        return "Connection failed: " + detail;
    }

    public static void execute(Context context, final ErrorCallback request) {
        Context app = context.getApplicationContext();
        sp = PreferenceManager.getDefaultSharedPreferences(app);
        if (!NetworkUtils.check(app)) {
            new Handler(Looper.getMainLooper()).post(() -> request.onError(-9, describe("offline")));
            return;
        }
        // The server's answer is checked by ValueResponseListener, which lets the request go
        requestQueue(app).add(new JsonObjectRequest(Request.Method.GET, baseUrl, null,
                response -> new ValueResponseListener(request).onResponse(response),
                error -> request.onError(-9, describe(error.getMessage()))));
    }
}
