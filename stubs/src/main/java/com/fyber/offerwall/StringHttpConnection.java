// Stand-in for the Fyber offer wall's text download (not served): AbstractHttpConnection does the work.
package com.fyber.offerwall;

import java.net.MalformedURLException;

public final class StringHttpConnection extends AbstractHttpConnection<StringHttpConnection, String> {
    public StringHttpConnection(String url) throws MalformedURLException {
        super(url);
    }
}
