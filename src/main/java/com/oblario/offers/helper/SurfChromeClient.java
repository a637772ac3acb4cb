package com.oblario.offers.helper;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's load progress in the bar (hidden when done) and its title. */
public final class SurfChromeClient extends WebChromeClient {
    public final Surf surf;

    public SurfChromeClient(Surf surf) {
        this.surf = surf;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        surf.progressBar.setProgress(newProgress);
        surf.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        surf.titleView.setText(title);
    }
}
