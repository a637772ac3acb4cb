/*
 * Tests for Surf, the in-app browser screen, whose behaviour follows the "cred" extra. "alt" hands
 * the page to a Custom Tab (Chrome's package, or with no package when an https browser resolves)
 * and finishes. "token:abc" loads the page in the WebView with a "token: abc" header, and no cred
 * loads it plainly. The web view's chrome, view and download callbacks are fired by hand through
 * ShadowWebView to check progress, title, navigation buttons, and the confirm-then-queue download
 * flow with its cookies.
 */
package com.oblario.offers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.oblario.offers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SurfTest {
    /**
     * A localhost address; Robolectric's WebView records the loaded URL without fetching it.
     */
    private static final String PAGE = "https://localhost/promo";

    /**
     * Builds a fullscreen Surf for PAGE; the cred extra is added only when non-null, so open(null)
     * exercises the path with the extra absent.
     */
    private static Surf open(String cred) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Surf.class).putExtra("url", PAGE)
                .putExtra("fullscreen", true);
        // Skipped for null, which leaves Surf loading the page without an extra header.
        if (cred != null) intent.putExtra("cred", cred);
        return Robolectric.buildActivity(Surf.class, intent).setup().get();
    }

    @Before
    public void initialized() {
        AppSettings.initialized = true;
        // Cleared so no notice dialog covers Surf or becomes the latest dialog.
        AppSettings.notice = null;
    }

    @Test
    public void altOpensACustomTabInChrome() {
        Surf surf = open("alt");
        Intent tab = shadowOf(surf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // With nothing else registered, the tab intent still names Chrome's package.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse(PAGE), tab.getData());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON));
        assertTrue(surf.isFinishing());
    }

    @Test
    public void withoutChromeTheTabOpensInTheDefaultBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A browser activity with an https VIEW filter is registered, and checkActivities makes
        // startActivity fail for intents nothing resolves.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent tab = shadowOf(open("alt")).getNextStartedActivity();
        // No package set means Surf left the choice of browser to the system instead of naming
        // Chrome.
        assertNull(tab.getPackage());
        assertEquals(Uri.parse(PAGE), tab.getData());
    }

    @Test
    public void pageLoadsWithTheHeaderAndNavigates() {
        // "token:abc" splits at the colon into the header name "token" and the value "abc", as the
        // header assertion below shows.
        Surf surf = open("token:abc");
        ShadowWebView web = shadowOf(surf.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("abc", web.getLastAdditionalHttpHeaders().get("token"));
        // fullscreen=true hides this view.
        assertEquals(View.GONE, surf.findViewById(R.id.surf_full_scr_1).getVisibility());

        // Progress below 100 shows the bar with that value (40 here); 100 hides it.
        web.getWebChromeClient().onProgressChanged(surf.webView, 40);
        assertEquals(40, surf.progressBar.getProgress());
        assertEquals(View.VISIBLE, surf.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(surf.webView, 100);
        assertEquals(View.GONE, surf.progressBar.getVisibility());
        web.getWebChromeClient().onReceivedTitle(surf.webView, "Promo");
        assertEquals("Promo", surf.titleView.getText().toString());

        // Before onPageFinished the buttons are not refreshed, and this click makes no goBack
        // call.
        surf.backButton.performClick();
        assertEquals(0, web.getGoBackInvocations());
        web.setCanGoBack(true);
        // onPageFinished reads canGoBack/canGoForward: back becomes fully opaque (1f), forward
        // stays dimmed at 0.4f since it cannot go forward.
        web.getWebViewClient().onPageFinished(surf.webView, PAGE);
        assertEquals(1f, surf.backButton.getAlpha(), 0f);
        assertEquals(0.4f, surf.forwardButton.getAlpha(), 0f);
        surf.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        // Forward is still unavailable, so the click does not call goForward.
        surf.forwardButton.performClick();
        assertEquals(0, web.getGoForwardInvocations());

        surf.findViewById(R.id.surf_close).performClick();
        assertTrue(surf.isFinishing());
    }

    @Test
    public void downloadIsConfirmedThenQueuedWithTheCookies() {
        Surf surf = open(null);
        String file = "https://localhost/files/report.pdf";
        // The cookie set for the file URL is what the queued request must carry as its "cookie"
        // header.
        CookieManager.getInstance().setCookie(file, "sid=7");
        // The filename comes from the content-disposition value and appears quoted in the dialog
        // text.
        shadowOf(surf.webView).getDownloadListener().onDownloadStart(file, "Agent/1", "attachment; filename=report.pdf", "application/pdf", 10);
        assertTrue(surf.dialog.isShowing());
        assertTrue(((TextView) surf.dialog.findViewById(R.id.dialog_quit_desc)).getText().toString().contains("\"report.pdf\""));
        // "No" dismisses the dialog and queues nothing, as the zero request count shows.
        surf.dialog.findViewById(R.id.dialog_quit_no).performClick();
        assertFalse(surf.dialog.isShowing());
        DownloadManager manager = (DownloadManager) surf.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());

        // Reopens the dialog for the same pending download; "yes" then queues exactly one request.
        surf.showDownloadDialog();
        surf.dialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertFalse(surf.dialog.isShowing());
        assertEquals(1, shadowOf(manager).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals(Uri.parse(file), request.getUri());
        assertEquals("application/pdf", request.getMimeType().toString());
        // The user agent passed to onDownloadStart is sent as the User-Agent header.
        assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "Agent/1")));
        assertTrue(request.getRequestHeaders().contains(Pair.create("cookie", "sid=7")));
        // A toast confirms that the download was queued.
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());

        // A second download replaces the pending file, so the dialog now names "notes.txt".
        shadowOf(surf.webView).getDownloadListener().onDownloadStart("https://localhost/files/notes.txt", "Agent/1", "attachment; filename=notes.txt", "text/plain", 5);
        assertTrue(((TextView) surf.dialog.findViewById(R.id.dialog_quit_desc)).getText().toString().contains("\"notes.txt\""));
    }
}
