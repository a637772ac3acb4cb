package org.eldatia.mintlib;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Random;

public final class GameWebViewClient extends WebViewClient {
    public static final String[] RESOURCE_KEYS;
    public final HtmlGame game;

    // XOR-decodes the replacement response type and encoding
    static {
        String[] keys = new String[2];
        int offset = -1;
        char chunkLength = '\u0005';
        int count = 0;
        decode: while (true) {
            int start = offset + 1;
            char[] chars = android.support.v4.media.session.SegmentChars.slice(start, chunkLength, "", start);
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int pos = index;
                    while (true) {
                        char ch = chars[index];
                        int slot = pos % 7;
                        int key = 4;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot != 2) {
                                    key = slot != 3 ? slot != 4 ? slot != 5 ? 91 : 13 : 1 : 23;
                                }
                            } else {
                                key = 70;
                            }
                        } else {
                            key = 121;
                        }
                        chars[index] = (char) (ch ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = pos;
                    pending = 0;
                    continue;
                }
                if (length <= index) {
                    String text = unnamed.Strings.fromChars(chars);
                    int next = count + 1;
                    keys[count] = text;
                    offset = start + chunkLength;
                    if (offset < 15) {
                        chunkLength = "".charAt(offset);
                        count = next;
                        break;
                    }
                    RESOURCE_KEYS = keys;
                    break decode;
                }
                pending = 1;
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.game.loadingLayout.setVisibility(View.GONE);
        HtmlGame game = this.game;
        if (!game.started) {
            game.started = true;
            game.endTime = OfferCache.getServerTime() / 1000L;
            game.webView.setOnTouchListener(new GameTouchListener(game));
            com.google.android.play.core.assetpacks.GameLoadedTask task = new com.google.android.play.core.assetpacks.GameLoadedTask(game, 1);
            game.handler.postDelayed(task, (game.delaySeconds = new Random().nextInt(10) + 5) * 1000);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.game.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String host = webResourceRequest.getUrl().getHost();
        if (this.game.blockedHosts.contains(host)) {
            String[] keys = RESOURCE_KEYS;
            return new WebResourceResponse(keys[1], keys[0], null);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        HtmlGame game = this.game;
        if (game.sourceUrl == null) {
            return false;
        }
        return !url.contains(game.host);
    }

    public GameWebViewClient(HtmlGame htmlGame) {
        super();
        this.game = htmlGame;
    }
}
