/*
 * A WebChromeClient that hands the host's own title text to the default title handling, and copies
 * a non-empty page title into the host's title view only when that host text equals expectedTitle,
 * ignoring case.
 */
package org.eldatia.mintlib;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.Texts;

public final class TitleChromeClient extends WebChromeClient {
    public static final String expectedTitle;

    public final PPV host;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR each character with a key that repeats every seven positions
        do {
            int mod = i % 7;
            chars[i] = (char) (chars[i] ^ (mod == 0 ? 58 : mod == 1 ? 45 : mod == 2 ? 15 : mod == 3 ? 78 : mod == 4 ? 53 : mod == 5 ? 5 : 30));
            i++;
        } while (i < chars.length);
        expectedTitle = Texts.of(chars);
    }

    public TitleChromeClient(PPV host) {
        this.host = host;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // The superclass receives host.titleText rather than the page's title.
        super.onReceivedTitle(view, host.titleText);
        if (host.titleText.equalsIgnoreCase(expectedTitle)) {
            // A null or empty page title leaves the title view unchanged.
            if (!TextUtils.isEmpty(title)) {
                host.titleView.setText(title);
            }
        }
    }
}
