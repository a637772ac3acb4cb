/*
 * Callable that downloads the text at a URL through StringHttpConnection and returns the body, or
 * null when an I/O step fails.
 */
package com.fyber.offerwall;

import com.fyber.utils.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class RemoteFileCallable implements Callable {
    public String url;

    public RemoteFileCallable(String url) {
        super();
        this.url = url;
    }

    @Override public final Object call() throws Exception {
        String result = null;
        try {
            final AbstractHttpConnection connection = new StringHttpConnection(url);
            connection.fetch();
            if (!connection.loaded) {
                throw new IOException("The connection has not been opened yet.");
            }
            result = connection.body;
        } catch (IOException e) {
            // I/O failures, including a MalformedURLException from the constructor, are logged and
            // swallowed so the caller gets null; other exceptions propagate.
            Logger.logException(e, "RemoteFileOperation", e.getMessage());
        }
        return result;
    }
}
