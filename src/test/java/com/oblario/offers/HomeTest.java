/*
 * Robolectric tests for the Home screen: its menu buttons, promo links, interstitial and rewarded
 * ads, back handling, game grid, tournament ticket, event enrolment and the server callbacks that
 * fill it. Most tests only create the activity, then build callbacks such as ProfileCallback,
 * EnrollCallback, ProgressCallback and TournamentListener with that Home and call them directly.
 * Static fields on Home, AppSettings and GlobalAds carry state across tests. initialized therefore
 * resets the item cache and the interstitial, and tests set or load the other statics they read.
 */
package com.oblario.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblario.offers.account.Gift;
import com.oblario.offers.account.Profile;
import com.oblario.offers.account.Refs;
import com.oblario.offers.account.Settings;
import com.oblario.offers.chatsupp.Chat;
import com.oblario.offers.games.GameList;
import com.oblario.offers.games.GuessWord;
import com.oblario.offers.games.ImagepuzzleCat;
import com.oblario.offers.games.JigsawpuzzleCat;
import com.oblario.offers.games.Lotto;
import com.oblario.offers.games.QuizCat;
import com.oblario.offers.games.ScratcherCat;
import com.oblario.offers.games.Slot;
import com.oblario.offers.games.Tournament;
import com.oblario.offers.games.TournamentRes;
import com.oblario.offers.games.Wheel;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.PopupNotif;
import com.oblario.offers.helper.Surf;
import com.oblario.offers.offers.GlobalAds;
import com.oblario.offers.offers.Offers;
import com.oblario.offers.offers.RewardedAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void initialized() {
        // Gives each test an empty itemCache and clears Home.interstitialAd, so an ad loaded in
        // one test is never seen in another.
        AppSettings.initialized = true;
        AppSettings.itemCache = new HashMap<>();
        Home.interstitialAd = null;
    }

    /** Home as it opens; its server data is loaded on resume. */
    private static Home home() {
        // Only create runs; the activity is neither started nor resumed.
        return Robolectric.buildActivity(Home.class).create().get();
    }

    private static Intent next(Home home) {
        // Takes the next Intent the shadow recorded, or null if none was started since the last
        // call, which lets a test check that a click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static HashMap<String, String> row(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        // Reads the arguments as alternating key and value, so row("a", "1", "b", "2") gives {a=1,
        // b=2}; an odd count reads past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static void offline(Context context) {
        // Clearing the active network info makes ConnectivityManager report no network for the
        // rest of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void opensWithBalanceAndNameAndEachMenuEntryStartsItsScreen() {
        Home.balance = "120";
        Home.userName = "ann";
        Home home = home();
        assertEquals("120", home.balanceView.getText().toString());
        assertEquals("ann", home.nameView.getText().toString());
        int[] ids = {R.id.home_profile, R.id.home_offers, R.id.home_tournament_res, R.id.home_settings, R.id.home_gift,
                R.id.home_refs, R.id.home_notif, R.id.home_leaderboard, R.id.home_chat, R.id.home_slot, R.id.home_faq,
                R.id.home_wheel, R.id.home_support, R.id.home_lotto, R.id.home_scratch, R.id.home_games, R.id.home_quiz,
                R.id.home_guess_word, R.id.home_imagepuzzle, R.id.home_jigsaw};
        Class<?>[] screens = {Profile.class, Offers.class, TournamentRes.class, Settings.class, Gift.class, Refs.class,
                PopupNotif.class, Leaderboard.class, Chat.class, Slot.class, Faq.class, Wheel.class, Support.class,
                Lotto.class, ScratcherCat.class, GameList.class, QuizCat.class, GuessWord.class, ImagepuzzleCat.class,
                JigsawpuzzleCat.class};
        // The id at index i is paired with the screen class at the same index, so both arrays must
        // keep the same order, and screens must be at least as long as ids.
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        // After the loop, requestCode holds the value left by the last click, the jigsaw button.
        assertEquals(99, home.requestCode);
        // The OfferToro wall is given the stored user, whose table is hidden.
        assertThrows(LinkageError.class, () -> home.findViewById(R.id.home_offertoro).performClick());
    }

    @Test
    public void promoLinksSplitTheirCredentialsAndAnEmptyOneDoesNothing() {
        AppSettings.putString("promo_1", "https://a.example/p@@@alt");
        Home home = home();
        home.findViewById(R.id.home_promo_1).performClick();
        Intent surf = next(home);
        assertEquals(Surf.class.getName(), surf.getComponent().getClassName());
        assertEquals("https://a.example/p", surf.getStringExtra("url"));
        assertEquals("alt", surf.getStringExtra("cred"));
        assertTrue(surf.getBooleanExtra("fullscreen", false));
        // No promo_2 value was put in this test, so its click is expected to start no activity.
        home.findViewById(R.id.home_promo_2).performClick();
        assertNull(next(home));
    }

    @Test
    public void interstitialShowsOnceBeforeAScreenAndReloadsWhenClosed() {
        Home home = home();
        InterstitialAd ad = new InterstitialAd();
        // Handing the ad to HomeAdHost stores it and sets rewardReady; the next screen click
        // clears that flag and still starts the chosen screen.
        new Home.HomeAdHost(home).onAdLoaded(ad);
        assertTrue(Home.rewardReady);
        home.findViewById(R.id.home_offers).performClick();
        assertFalse(Home.rewardReady);
        assertEquals(Offers.class.getName(), next(home).getComponent().getClassName());
        // Firing the dismiss callback by hand clears the static interstitial, ready for a new
        // load.
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        assertNull(Home.interstitialAd);
        // Another screen's ad button with no interstitial left shows nothing.
        new androidx.activity.ScreenTask(home, 10).run();
    }

    @Test
    public void backTwiceLeavesTheAppAndTheFirstBackWearsOff() {
        Home home = home();
        // The first press only shows a toast and sets backPressedOnce; idling the main looper two
        // seconds runs the reset, so a later single press again does not finish.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(home.backPressedOnce);
        // Two presses in a row within the window finish the activity.
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Home other = home();
        // The exit button finishes the activity at once, without the double-press step.
        other.findViewById(R.id.home_exit).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void gameGridOpensHttpGamesAndStopsAtTheHiddenExtraNames() {
        Home home = home();
        ArrayList<HashMap<String, String>> games = new ArrayList<>();
        // Row 0 has an http file, row 1 a non-http file and row 2 no file key; the clicks below
        // show three outcomes: nothing for 2, a deprecation toast for 1 and a LinkageError for 0.
        games.add(row("file", "https://g.example/1", "ori", "1", "na", "0", "name", "One"));
        games.add(row("file", "game.zip", "ori", "0", "na", "0", "name", "Old"));
        games.add(row("name", "Broken"));
        home.games.handleList(games);
        assertEquals(3, home.gridView.getAdapter().getCount());
        // The view argument is null; only the position and id pick the row.
        home.gridView.performItemClick(null, 2, 2);
        assertNull(ShadowToast.getLatestToast());
        home.gridView.performItemClick(null, 1, 1);
        assertEquals("This game is depreciated. Try other games", ShadowToast.getTextOfLatestToast());
        assertThrows(LinkageError.class, () -> home.gridView.performItemClick(null, 0, 0));
        assertNull(next(home));
    }

    @Test
    public void ticketIsBoughtOnceThenOpensTheTournament() {
        Home home = home();
        // ticketState goes 0 (not bought), then 1 (request sent, status shows please_wait), then 2
        // (bought); in state 1 a click is ignored.
        home.ticketState = 1;
        home.findViewById(R.id.home_ticket).performClick();
        assertNull(next(home));
        home.ticketState = 0;
        // The ticket request's key is hidden, so the purchase stops before it is sent.
        assertThrows(LinkageError.class, () -> home.findViewById(R.id.home_ticket).performClick());
        assertEquals(1, home.ticketState);
        assertEquals(home.getString(R.string.please_wait), home.ticketStatusView.getText().toString());

        // A successful reply carries the tournament name; in state 2 the next click opens
        // Tournament with that name in the t extra and sets requestCode to 97.
        new TournamentListener(home).onSuccess("Cup");
        assertEquals(2, home.ticketState);
        home.findViewById(R.id.home_ticket).performClick();
        Intent tournament = next(home);
        assertEquals(Tournament.class.getName(), tournament.getComponent().getClassName());
        assertEquals("Cup", tournament.getStringExtra("t"));
        assertEquals(97, home.requestCode);
        // The tournament's result, here code 10, puts the ticket back to state 0 and the buy
        // label.
        home.onResult(new ActivityResult(10, null));
        assertEquals(0, home.ticketState);
        assertEquals(home.getString(R.string.buy_ticket), home.ticketStatusView.getText().toString());

        home.ticketState = 1;
        // An error on a pending request drops to state 0 and toasts the server's message.
        new org.eldatia.mintlib.TicketRequest(home, new TournamentListener(home)).onError(-9, "offline");
        assertEquals(0, home.ticketState);
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventEnrolsCountsDownAndStarts() {
        // The event starts one hour from now, in epoch milliseconds, so the countdown still has
        // time left.
        AppSettings.putString("event_start", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        AppSettings.putString("event_title", "Weekly");
        Home home = home();
        offline(home);
        // A click on the event sets enrollState to 1 while the request is pending.
        home.eventView.performClick();
        assertEquals(1, home.enrollState);
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the request comes back as -9 and the button is offered again.
        assertEquals(0, home.enrollState);
        assertEquals(home.getString(R.string.enroll_now), home.enrollButton.getText().toString());

        // A reply of "2" toasts that the user is already enrolled and keeps state 1.
        new EnrollCallback(home).onSuccess("2");
        assertEquals(home.getString(R.string.enrolled_already), ShadowToast.getTextOfLatestToast());
        assertEquals(1, home.enrollState);
        EventCountdownTimer timer = home.countdownTimer;
        // 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second: the days go to one view and the
        // h:mm:ss rest, "1:01:01", to the other.
        timer.onTick(90_061_000L);
        assertEquals("In 1 days", ((android.widget.TextView) home.findViewById(R.id.home_event_days)).getText().toString());
        assertEquals("1:01:01", ((android.widget.TextView) home.findViewById(R.id.home_event_time)).getText().toString());
        // Finishing while enrolled (state 1) moves to state 2 and clears countdownTimer; the event
        // click then starts the event screen with the title in t.
        timer.onFinish();
        assertEquals(2, home.enrollState);
        assertNull(home.countdownTimer);
        home.eventView.performClick();
        assertEquals("Weekly", next(home).getStringExtra("t"));

        // Finishing when not enrolled instead shows "Ongoing..." and removes the event view's
        // click listener.
        home.enrollState = 0;
        timer.onFinish();
        assertEquals("Ongoing...", home.enrollButton.getText().toString());
        assertFalse(home.eventView.hasOnClickListeners());
    }

    @Test
    public void enrolmentWithoutMeansOffersTheOffersScreen() {
        AppSettings.putString("event_start", String.valueOf(System.currentTimeMillis() + 60_000L));
        Home home = home();
        // This is the empty enrolment reply: it shows offersDialog, "no" closes it, a second call
        // shows the same dialog instance again, and "yes" starts Offers.
        new EnrollCallback(home).handleEmpty();
        Dialog dialog = home.offersDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_offers_no).performClick();
        assertFalse(dialog.isShowing());
        new EnrollCallback(home).handleEmpty();
        assertTrue(dialog == ShadowDialog.getLatestDialog() && dialog.isShowing());
        dialog.findViewById(R.id.dialog_offers_yes).performClick();
        assertEquals(Offers.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void profileShowsBalanceAndTheNameBeforeItsScore() {
        Home home = home();
        // The name is cut at "@_@", so "ann@_@40" shows as "ann"; a name without the marker, such
        // as "bob", is kept whole.
        new ProfileCallback(home).handleMap(row("balance", "75", "name", "ann@_@40"));
        assertEquals("75", Home.balance);
        assertEquals("75", home.balanceView.getText().toString());
        assertEquals("ann", home.nameView.getText().toString());
        new ProfileCallback(home).handleMap(row("balance", "80", "name", "bob"));
        assertEquals("bob", Home.userName);
    }

    @Test
    public void progressStripDropsOnlyTheCounterRow() {
        Home home = home();
        // The callback is handed the title, line and list views it fills.
        ProgressCallback callback = new ProgressCallback(home, home.progressTitle, home.progressLine, home.progressList);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // The first row carries the counters and is not listed, so three item rows after it give
        // three adapter items.
        list.add(row("current", "1", "is_done", "1"));
        list.add(row("title", "A"));
        list.add(row("title", "B"));
        list.add(row("title", "C"));
        callback.handleList(list);
        assertEquals(View.VISIBLE, home.progressList.getVisibility());
        assertEquals(3, home.offersAdapter.getItemCount());
        assertEquals("A", home.offersAdapter.items.get(0).get("title"));

        ArrayList<HashMap<String, String>> done = new ArrayList<>();
        done.add(row("current", "1", "is_done", "1"));
        done.add(row("title", "A"));
        done.add(row("title", "B"));
        // With the same counters, two item rows hide the list, where three showed it.
        callback.handleList(done);
        assertEquals(View.GONE, home.progressList.getVisibility());
    }

    @Test
    public void signingOutInSettingsEndsTheSessionAtItsTable() {
        // Results reach a started screen.
        Home home = Robolectric.buildActivity(Home.class).create().start().get();
        home.findViewById(R.id.home_settings).performClick();
        Intent settings = next(home);
        // The result itself reads the session's hidden names, where a profile reload would stop at
        // its own table.
        LinkageError stop = assertThrows(LinkageError.class, () -> shadowOf(home).receiveResult(settings, 9, null));
        // The top stack frame must be onResult, which places the error in the result handling
        // rather than in the launch of Settings.
        assertEquals("onResult", stop.getStackTrace()[0].getMethodName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void resumeLoadsThenStopsAtTheProfileTable() {
        org.robolectric.android.controller.ActivityController<Home> controller = Robolectric.buildActivity(Home.class).create();
        offline(controller.get());
        // Offline, start and resume are expected to end in a LinkageError.
        assertThrows(LinkageError.class, () -> controller.start().resume());
    }

    @Test
    public void rewardedAdButtonShowsOnceAnAdLoadsAndItsRewardEndsIt() {
        // Any activity can host the ad button; a bare AppCompatActivity is used.
        AppCompatActivity game = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Home.rewardReady = false;
        GlobalAds.rewardedAd = null;
        // With no rewarded ad loaded, showFab puts the button in GlobalAds.bannerView but keeps it
        // gone.
        GlobalAds.showFab(game, "fab_sg");
        FloatingActionButton fab = (FloatingActionButton) GlobalAds.bannerView;
        assertEquals(View.GONE, fab.getVisibility());
        RewardedAd ad = new RewardedAd();
        // A loaded ad makes the button visible and is stored as activeAd.
        new RewardedAdCallback(game, fab).onAdLoaded(ad);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertTrue(GlobalAds.activeAd == ad);
        // Clicking uses up the ad: rewardedAd is cleared and the button is hidden again.
        fab.performClick();
        assertNull(GlobalAds.rewardedAd);
        assertEquals(View.GONE, fab.getVisibility());
        // Earning the reward clears activeAd and sets Home.balanceChanged.
        new com.chartboost.sdk.impl.ScreenCallbacks(game, 6).onUserEarnedReward(null);
        assertNull(GlobalAds.activeAd);
        assertTrue(Home.balanceChanged);
    }
}
