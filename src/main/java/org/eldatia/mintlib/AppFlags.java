package org.eldatia.mintlib;

/**
 * Flag read by HtmlGame; it stays 0, which keeps the game screen's normal path.
 */
public final class AppFlags {
    public static int mode;

    private AppFlags() {
    }
}
