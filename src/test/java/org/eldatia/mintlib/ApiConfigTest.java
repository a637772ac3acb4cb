/*
 * Robolectric tests of ApiConfig.execute and how its answers reach an ErrorCallback. With no
 * active network, it answers once with code -9, posted to the main looper. With a local HttpServer
 * that replies 500, one GET / goes out and -9 comes back, and a second call adds no dispatcher
 * threads. With a 200 reply, delivery ends in an error from ValueResponseListener's static
 * initializer. serve points the static ApiConfig.baseUrl at the server, and stop clears it after
 * each test.
 */
package org.eldatia.mintlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gate: -9 when offline or when the server fails, else its check request to the server. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * answers is filled on the main looper by the callback; requests is filled on the HttpServer's
     * handler thread.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    /**
     * The assertion runs inside the callback, so an answer delivered off the main looper fails the
     * test from within idle().
     */
    private final ErrorCallback request = (code, message) -> {
        // the gate answers on the main thread
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
        answers.add(code + " " + message);
    };

    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each entry is the method and URI, for example "GET /", which the tests compare
            // whole.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes();
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // baseUrl is static, so it stays set for later tests until stop resets it.
        ApiConfig.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    // runs the main looper until Volley has delivered that many answers or 10 s have passed
    private void awaitDelivery(int count) throws InterruptedException {
        // idle() runs what Volley has posted to the main looper, and the sleep gives its
        // background threads time to finish the HTTP exchange.
        for (int i = 0; i < 200 && answers.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        // The offline test never starts a server, hence the null check; stop(0) does not wait for
        // open exchanges.
        if (server != null) server.stop(0);
        ApiConfig.baseUrl = null;
    }

    @Test
    public void offlineAnswersMinusNineOnTheMainThread() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetworkUtils.isOnline() reports offline, as the last
        // assertion checks.
        shadowOf(manager).setActiveNetworkInfo(null);

        ApiConfig.execute(context, request);
        // The answer is posted rather than given synchronously, so nothing arrives until the main
        // looper is idled.
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("-9 "));
        assertTrue(!NetworkUtils.isOnline());
    }

    @Test
    public void serverFailureAnswersMinusNine() throws Exception {
        serve(500, "{}");

        ApiConfig.execute(context, request);
        awaitDelivery(1);

        // Exactly one request reached the server before the -9 answer came back.
        assertEquals(List.of("GET /"), requests);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("-9 "));

        // the next request goes through the same queue, so no dispatcher threads are added
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        ApiConfig.execute(context, request);
        awaitDelivery(2);
        assertEquals(2, answers.size());
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void serverAnswerGoesToValueResponseListenerAndStopsAtItsTable() throws Exception {
        serve(200, "{}");

        ApiConfig.execute(context, request);
        try {
            // If the 10 s pass with no error thrown from idle(), the reply was never delivered and
            // the test fails.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            fail("the reply was not delivered");
        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
            // the check request went out; its reply stops at the hidden key table
            ResultRoutingTest.assertStopsAtTable(e, "ValueResponseListener");
            // Even though delivery failed, the request reached the server, no answer was recorded,
            // and the device still counts as online.
            assertEquals(List.of("GET /"), requests);
            assertTrue(answers.isEmpty());
            assertTrue(NetworkUtils.isOnline());
        }
    }
}
