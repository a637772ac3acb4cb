/*
 * Tests two things about results. First, BaseResultCallback routes ResultCallback's result entry
 * points to its handle overrides, and OfflineErrorListener turns a VolleyError into onError(-9,
 * message). Second, StringCodec, ApiRequest and PostRequest each fail in their class's static
 * initializer before any result is delivered. Each call is recorded in calls as a tagged string,
 * so order and content are checked together. assertStopsAtTable is also used by ApiConfigTest.
 */
package org.eldatia.mintlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How results reach the screens' callbacks, and where the hidden tables stop a request. */
@RunWith(RobolectricTestRunner.class)
public class ResultRoutingTest {
    private final List<String> calls = new ArrayList<>();

    private final android.support.v4.media.BaseResultCallback callback = new android.support.v4.media.BaseResultCallback() {
        @Override
        public void handleMap(HashMap<String, String> map) {
            calls.add("map " + map);
        }

        @Override
        public void handleList(ArrayList<HashMap<String, String>> list) {
            calls.add("list " + list);
        }

        @Override
        public void handleGrouped(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
            calls.add("grouped " + grouped);
        }

        @Override
        public void handleEmpty() {
            calls.add("empty");
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code + " " + message);
        }
    };

    @Test
    public void eachKindOfResultReachesItsOverride() {
        HashMap<String, String> map = new HashMap<>();
        map.put("balance", "5");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(map);
        HashMap<String, ArrayList<HashMap<String, String>>> grouped = new HashMap<>();
        grouped.put("offers", list);
        // Going through the ResultCallback type checks the interface entry points, not the handle
        // overrides directly.
        ResultCallback result = callback;

        result.onMapResult(map);
        result.onListResult(list);
        result.onGroupedResult(grouped);
        result.onEmpty();

        // Each map holds one key, so HashMap's toString output is fixed, for example {balance=5}.
        assertEquals(List.of("map {balance=5}", "list [{balance=5}]", "grouped {offers=[{balance=5}]}", "empty"), calls);
    }

    @Test
    public void aVolleyErrorReachesTheCallbackAsMinusNine() {
        // the sign-up request's error listener: -9 makes the screen offer a retry
        new androidx.lifecycle.OfflineErrorListener(callback, 8).onErrorResponse(new VolleyError("timeout"));

        // The VolleyError's message passes through unchanged as the error text.
        assertEquals(List.of("error -9 timeout"), calls);
    }

    // first use gives ExceptionInInitializerError from the table's static initializer, later ones
    // NoClassDefFoundError
    static void assertStopsAtTable(Throwable e, String table) {
        // For example, "StringCodec" becomes "org.eldatia.mintlib.StringCodec".
        String name = "org.eldatia.mintlib." + table;
        if (e instanceof NoClassDefFoundError) {
            // A class whose initializer has failed once is unusable afterwards, and the later
            // error's message names it.
            assertTrue(e.getMessage(), e.getMessage().contains(name));
            return;
        }
        assertTrue(e.toString(), e instanceof ExceptionInInitializerError);
        boolean inInitializer = false;
        // Only a <clinit> frame of that exact class counts, so a failure in another class's
        // initializer fails the assertion.
        for (StackTraceElement frame : e.getCause().getStackTrace()) {
            inInitializer |= frame.getClassName().equals(name) && frame.getMethodName().equals("<clinit>");
        }
        assertTrue(e.getCause().toString(), inInitializer);
    }

    @Test
    public void hiddenTablesStopTheirUsersAndNothingEarlier() {
        Context context = RuntimeEnvironment.getApplication();
        // the scramble pair needs StringCodec's own table before it reads the key it is given
        try {
            StringCodec.unscramble("key", StringCodec.scramble("key", "message", false), false);
            // fail's AssertionError is also caught below, but assertStopsAtTable rejects it
            // because it is neither error type, so the test still fails.
            fail("StringCodec's table is hidden");
        } catch (Throwable e) {
            assertStopsAtTable(e, "StringCodec");
        }
        // a request without a table of its own is given the go and stops at ServerApi's table
        try {
            new ApiRequest(context, "lang", false, callback).onError(1, "");
            fail("ServerApi's table is hidden");
        } catch (Throwable e) {
            assertStopsAtTable(e, "ServerApi");
        }
        // the transport of every post stops at its header name
        try {
            // The class is initialized before the constructor body runs, so null arguments are
            // enough to reach the failing initializer.
            new PostRequest(null, null, "http://localhost/", null);
            fail("PostRequest's header name is hidden");
        } catch (Throwable e) {
            assertStopsAtTable(e, "PostRequest");
        }
        // None of the three calls got as far as the callback.
        assertTrue(calls.isEmpty());
    }
}
