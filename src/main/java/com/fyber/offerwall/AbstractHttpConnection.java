package com.fyber.offerwall;

import android.net.Uri;
import android.webkit.CookieManager;

import com.fyber.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbstractHttpConnection<T extends AbstractHttpConnection<T, V>, V> {
    public URL url;
    public String body;
    public boolean loaded = false;
    public Map<String, List<String>> responseHeaders;
    public int responseCode;

    /**
     * A URL without a scheme is given http, its first part read as the host, so java.net.URL
     * accepts it; an unparseable result still throws MalformedURLException.
     */
    public AbstractHttpConnection(String urlString) throws MalformedURLException {
        Uri uri = Uri.parse(urlString);
        if (uri.isRelative()) {
            uri = Uri.parse((urlString.startsWith("//") ? "http:" : "http://") + urlString);
        }
        this.url = new URL(uri.toString());
    }

    /**
     * Sends the host's stored cookies, reads the whole body as UTF-8 even for error statuses (an
     * error without a body reads as ""), then stores returned cookies. loaded becomes true only
     * when every step succeeds.
     */
    public final void fetch() throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        String cookies = CookieManager.getInstance().getCookie(url.getHost());
        if (cookies != null && !cookies.isEmpty()) {
            urlConnection.addRequestProperty("Cookie", cookies);
        }
        try {
            responseCode = urlConnection.getResponseCode();
        } catch (IOException e1) {
            Logger.e("AbstractHttpConnection", e1.getMessage());
            responseCode = urlConnection.getResponseCode(); // retry
        }
        responseHeaders = Collections.unmodifiableMap(urlConnection.getHeaderFields());
        InputStream is;
        // On error statuses getInputStream throws, so the error stream supplies the body instead.
        try {
            is = urlConnection.getInputStream();
        } catch (IOException e) {
            is = urlConnection.getErrorStream();
        }

        ByteArrayOutputStream contentReaderOutput = new ByteArrayOutputStream();
        int bytesRead = 0;
        byte[] buffer = new byte[1024];
        if (is != null) {
            while ( (bytesRead = is.read(buffer)) > 0) {
                contentReaderOutput.write(buffer, 0, bytesRead);
            }
            is.close();
        }
        contentReaderOutput.close();
        body = new String(contentReaderOutput.toByteArray(), "UTF-8");

        synchronized (this) {
            storeCookies("Set-Cookie");
            storeCookies("Set-Cookie2");
        }

        urlConnection.disconnect();
        loaded = true;
    }

    /**
     * Needs responseHeaders set by fetch first; each value is stored against the full request URL,
     * then flushed.
     */
    public final void storeCookies(String cookieHeaderName) {
        List<String> cookieHeaders = responseHeaders.get(cookieHeaderName);
        if (cookieHeaders != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookieHeaders) {
                cookieManager.setCookie(url.toString(), cookie);
            }
            cookieManager.flush();
        }
    }
}
