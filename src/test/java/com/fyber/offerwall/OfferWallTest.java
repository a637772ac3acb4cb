/*
 * Robolectric tests for the offer wall's request building and helpers. They cover how a session's
 * handlers fill the signed URL and headers, the order in which URL parameters override each other,
 * when user data is encoded into a header, how a remote file is read on error statuses, and which
 * toast the web client shows for network failures. Some tests change shared static state,
 * UserData.current and UrlBuilder.providers.
 */
package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.webkit.WebViewClient;

import com.adcolony.sdk.h0;
import com.fyber.ads.AdFormat;
import com.fyber.user.UserData;

import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    /**
     * Hex-encodes the SHA-1 of the UTF-8 bytes; %040x pads to 40 digits, so a digest with leading
     * zero bytes keeps its full length.
     */
    private static String sha1(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        return String.format("%040x", new BigInteger(1, digest));
    }

    /**
     * Builds credentials for app id app1 with the given user id and token; a null token leaves
     * URLs unsigned, as the second test checks.
     */
    private static Credentials credentials(String userId, String token) {
        Credentials.Builder builder = new Credentials.Builder("app1");
        builder.userId = userId;
        builder.securityToken = token;
        return new Credentials(builder);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sessionHandlersBuildTheSignedOfferWallUrl() throws Exception {
        // The app id is given with spaces, and the URL below still carries plain app1.
        OfferWallSession session = new OfferWallSession(" app1 ", RuntimeEnvironment.getApplication());
        // The user id is generated once (a SHA-1 of a UUID) and read back by the next session.
        String userId = session.credentialsBuilder.userId;
        // 40 is the length of a hex SHA-1.
        assertEquals(40, userId.length());
        assertEquals(userId, new OfferWallSession("app1", RuntimeEnvironment.getApplication()).credentialsBuilder.userId);

        // With a token set, the URL gains a signature parameter.
        session.credentialsBuilder.securityToken = "secret";
        OfferParams config = new OfferParams();
        config.params = new HashMap<>();
        config.params.put("TRANSACTION_ID", "t9");
        config.params.put("CURRENCY_ID", "c1");
        config.parameters = new HashMap<>();
        config.parameters.put("CUSTOM_PARAMS_KEY", Collections.singletonMap("pub0", "x"));
        h0 request = new h0();
        request.b = new HashMap<String, String>();
        request.c = new UrlBuilder("https://localhost/wall?x=1", new Credentials(session.credentialsBuilder));
        // Stored user data becomes the X-User-Data header, checked as age=21 at the end.
        UserData.current.setField("21", "age");

        SparseArray<RequestHandler> handlers = (SparseArray<RequestHandler>) session.requestHandlers.target;
        // Every registered handler runs against the same config and request, in the ascending key
        // order in which SparseArray stores them.
        for (int i = 0; i < handlers.size(); i++) handlers.valueAt(i).handle(config, request);

        Uri url = Uri.parse(((UrlBuilder) request.c).buildUrl());
        assertEquals("1", url.getQueryParameter("x"));
        assertEquals("app1", url.getQueryParameter("appid"));
        assertEquals(userId, url.getQueryParameter("uid"));
        assertEquals(config.requestId, url.getQueryParameter("request_id"));
        // The signed text is the added parameters sorted by name, joined with &, then & and the
        // token. The x from the base URL is not part of it, and TRANSACTION_ID appears as ltid.
        assertEquals(sha1("appid=app1&currency_id=c1&ltid=t9&pub0=x&request_id=" + config.requestId
                + "&uid=" + userId + "&secret"), url.getQueryParameter("signature"));
        // The handlers also write the ad format back into the config's params.
        assertEquals(AdFormat.OFFER_WALL, config.params.get("AD_FORMAT"));
        assertEquals("age=21", ((Map<String, String>) request.b).get("X-User-Data"));
    }

    @Test
    public void urlParameterOrderAndSigning() {
        UrlBuilder builder = new UrlBuilder("https://localhost/wall", credentials("u1", null));
        builder.customParams = new HashMap<>();
        builder.customParams.put("appid", "custom");
        builder.customParams.put("k", "v");
        builder.signRequests = true;
        // Provider 5 is swapped for one returning k=loc and put back in finally, since providers
        // is static and shared with other tests.
        ParamProvider location = UrlBuilder.providers.get(5);
        UrlBuilder.providers.put(5, () -> Collections.singletonMap("k", "loc"));
        try {
            Uri url = Uri.parse(builder.buildUrl());
            // Credentials beat custom params, the location provider comes last and wins.
            assertEquals("app1", url.getQueryParameter("appid"));
            assertEquals("loc", url.getQueryParameter("k"));
            // Without a security token the URL stays unsigned.
            assertNull(url.getQueryParameter("signature"));
            builder.includeUid = false;
            assertNull(Uri.parse(builder.buildUrl()).getQueryParameter("uid"));
        } finally {
            UrlBuilder.providers.put(5, location);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void userDataIsEncodedOnlyWhenChanged() {
        UserData data = UserData.current;
        data.setField(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), "birthdate");
        data.setField(new String[]{"a", "b"}, "interests");
        h0 request = new h0();
        request.b = new HashMap<String, String>();
        new UserParamsHandler(1).handle(new OfferParams(), request);
        String header = ((Map<String, String>) request.b).get("X-User-Data");
        // Slashes in the date and the comma joining the array are percent-encoded in the header.
        assertTrue(header, header.contains("birthdate=2024%2F03%2F05"));
        assertTrue(header, header.contains("interests=a%2Cb"));
        // Unchanged data is not encoded again: the kept text is sent.
        data.encodedData = "kept";
        new UserParamsHandler(1).handle(new OfferParams(), request);
        assertEquals("kept", ((Map<String, String>) request.b).get("X-User-Data"));
        // Nothing encoded yet: no header.
        data.encodedData = null;
        request.b = new HashMap<String, String>();
        new UserParamsHandler(1).handle(new OfferParams(), request);
        assertFalse(((Map<String, String>) request.b).containsKey("X-User-Data"));
        // Clears the shared fields, including age from the first test, so they do not carry over
        // into other tests.
        data.remove("birthdate");
        data.remove("interests");
        data.remove("age");
    }

    @Test
    public void remoteFileReadsBodiesOfErrorsTooAndNoneAsEmpty() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean missing = exchange.getRequestURI().getPath().equals("/gone");
            byte[] body = "no such offer".getBytes();
            // Both paths answer 404; a length of -1 tells HttpServer to send no body at all, which
            // RemoteFileCallable must turn into an empty string.
            exchange.sendResponseHeaders(404, missing ? -1 : body.length);
            if (!missing) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            // The body of an error response is still returned as the result.
            assertEquals("no such offer", new RemoteFileCallable(base + "/offer").call());
            assertEquals("", new RemoteFileCallable(base + "/gone").call());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void webClientErrorsTellOfflineFromOtherFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityOfferWebClient client = new ActivityOfferWebClient(true, activity);
        // A host lookup failure counts as offline and shows the no-connection toast; a timeout
        // must show some other text.
        client.onReceivedError(null, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://localhost/wall");
        String offline = ShadowToast.getTextOfLatestToast();
        client.onReceivedError(null, WebViewClient.ERROR_TIMEOUT, "timeout", "https://localhost/wall");
        assertTrue(offline.contains("no internet connection"));
        assertNotEquals(offline, ShadowToast.getTextOfLatestToast());
    }
}
