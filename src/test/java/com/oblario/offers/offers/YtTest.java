/*
 * Tests the video screen Yt, which lists videos from YtCallback and plays them in a YouTubePlayer
 * view. PlayerHolder wraps that view, and its send methods deliver player events whose handlers
 * run on the main looper, hence the idle calls. A tap before the player is ready only toasts; a
 * tap after it loads the video and locks the screen until state 0 arrives.
 */
package com.oblario.offers.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import app.dispatch.PlayerHolder;
import app.player.core.YouTubePlayer;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YtTest {

    @Test
    public void aVideoPlaysToItsEnd() {
        AppSettings.initialized = true;
        Yt yt = Robolectric.buildActivity(Yt.class).setup().get();
        // One row whose "vid" is "abc" is what the later loadVideo call receives.
        new YtCallback(yt).handleList(OffersTest.list(OffersTest.row("id", "1", "vid", "abc", "title", "Clip", "amount", "3")));
        ListView list = yt.findViewById(R.id.yt_listView);
        assertEquals(1, list.getAdapter().getCount());

        // Until the player page reports its API loaded, a tap only says so.
        list.performItemClick(null, 0, 0);
        assertEquals(yt.getString(R.string.yt_player_not_ready), ShadowToast.getTextOfLatestToast());
        YouTubePlayer playerView = yt.findViewById(R.id.yt_player);
        PlayerHolder bridge = new PlayerHolder(playerView);
        // The ready event is posted; after idling, yt.player is the very view found by id.
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(playerView, yt.player);

        // The tap loads the row's video through a javascript: URL with "abc" and start time 0.0,
        // marks playing and records the row's "id".
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(yt.isPlaying);
        assertEquals("1", yt.currentId);
        assertEquals("javascript:loadVideo('abc', 0.0)", shadowOf(playerView).getLastLoadedUrl());
        // A playing video keeps the screen and turns away other taps.
        yt.onBackPressed();
        assertFalse(yt.isFinishing());
        assertEquals(yt.getString(R.string.yt_playing_wait), ShadowToast.getTextOfLatestToast());

        // State 0 clears isPlaying, after which back finishes the screen.
        bridge.sendStateChange(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(yt.isPlaying);
        yt.onBackPressed();
        assertTrue(yt.isFinishing());
    }

    @Test
    public void helpDialogOpensAndCloses() {
        AppSettings.initialized = true;
        Yt yt = Robolectric.buildActivity(Yt.class).setup().get();
        // The help dialog is created on the first click of yt_help, so it is null until then.
        assertNull(yt.infoDialog);
        yt.findViewById(R.id.yt_help).performClick();
        assertTrue(yt.infoDialog.isShowing());
        // The dialog's OK button dismisses it.
        yt.infoDialog.findViewById(R.id.dialog_yt_info_ok).performClick();
        assertFalse(yt.infoDialog.isShowing());
    }
}
