/*
 * Runs the app's main screen. onCreate wires each menu view to a listener object that carries this
 * activity and a kind number. It copies the session's configuration values from AppSettings into
 * maps, and starts the event countdown and both ad SDKs. onResume then asks the server for the
 * game list, the profile and the offers progress, and callbacks such as HomeGamesHost and
 * HomeAdHost write the answers back into this activity's fields. Other screens read and set the
 * static fields. Navigation goes through nextIntent, pendingMode and Launcher, and launched
 * screens report back through onResult.
 */
package com.oblario.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.media.BaseResultCallback;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.oblario.offers.games.GuessWord;
import com.oblario.offers.games.ImagepuzzleCat;
import com.oblario.offers.games.JigsawpuzzleCat;
import com.oblario.offers.games.QuizCat;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.GlobalMsg;
import com.oblario.offers.helper.OffersAdapter;
import com.oblario.offers.helper.fullGridView;
import com.unity3d.ads.UnityAds;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ProgressRequest;
import org.eldatia.mintlib.DeviceInfo;
import org.eldatia.mintlib.GameListRequest;
import org.eldatia.mintlib.ProfileRefreshRequest;
import org.eldatia.mintlib.ServerApi;
import org.eldatia.mintlib.StatusRequest;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.ActionTask;

/**
 * The main screen: balance and name, the menu to every other screen, the HTML game grid, the event
 * and the tournament ticket, the offers-progress strip and the video button. Server data is loaded
 * each time the screen comes back, since the other screens change the balance.
 */
public class Home extends AppCompatBaseActivity {

    /** "..." until the profile arrives; Offers reloads the balance while it reads so. */
    public static String balance = "...";
    /**
     * Shown in nameView only when the screen is created; it starts empty.
     */
    public static String userName = "";
    /**
     * Written into the currency label once in onCreate, so a later change shows only on a new
     * Home.
     */
    public static String currency = "Coin";
    /** The default preferences (App reads "d_key" there). */
    public static SharedPreferences preferences;
    /**
     * Set by HomeAdHost when an interstitial loads and cleared when a load fails; showAd does
     * nothing while it is null.
     */
    public static InterstitialAd interstitialAd;
    /** Set by screens that change the balance out of Home's sight. */
    public static boolean balanceChanged;
    public static boolean balanceFetched;
    /** An interstitial is loaded: the rewarded-ad button of other screens shows it instead. */
    public static boolean rewardReady;
    /**
     * Read from string resources in onCreate, so it is only set once a Home has been created.
     */
    public static String rewardedAdUnitId;
    /**
     * Read in onCreate and used by showVideo as the placement to show.
     */
    public static String unityPlacementId;

    /**
     * Reloaded from the static balance on every onResume.
     */
    public TextView balanceView;
    public TextView nameView;
    /**
     * Taken from the "apf" preference, false when it is missing.
     */
    public boolean conversionCheckAllowed;

    /**
     * Tells Launcher how to open nextIntent: 1 opens it for a result through resultLauncher, and
     * any other value opens it after the interstitial.
     */
    public int pendingMode;
    public Intent nextIntent;
    public final Launcher launcher = new Launcher();
    /**
     * onResult treats result code 10 as the tournament's end only while this is 97, and zeroes it
     * after every result.
     */
    public int requestCode;
    /**
     * Registered in onCreate, because AndroidX refuses a registration once the activity is
     * started.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Each promo map holds the "url" copied from AppSettings in onCreate.
     */
    public final HashMap<String, String> primaryPromo = new HashMap<>();
    public final HashMap<String, String> secondaryPromo = new HashMap<>();
    /** The OfferToro wall's "app_id" and "app_secret". */
    public final HashMap<String, String> info = new HashMap<>();

    /**
     * 0 while a ticket can be bought, 2 once TournamentListener has stored the title; onResult
     * sets it back to 0.
     */
    public int ticketState;
    /** The tournament's title, filled when the ticket is bought. */
    public final String[] ticket = new String[1];
    public TextView ticketStatusView;

    /**
     * 0 may enroll; 1 means the request is running or the user has enrolled, and taps do nothing;
     * 2 makes a tap open the tournament.
     */
    public int enrollState;
    public TextView enrollButton;
    public View eventView;
    /**
     * Stays null when no "event_start" is configured, which is why onDestroy checks it.
     */
    public EventCountdownTimer countdownTimer;
    public Dialog offersDialog;

    /**
     * Having an adapter doubles as the flag that the game list has already loaded (see onResume).
     */
    public fullGridView gridView;
    public HomeGamesHost games;
    public OffersAdapter offersAdapter;
    public TextView progressTitle;
    public View progressLine;
    public RecyclerView progressList;

    /**
     * showVideo plays only while this is true and clears it, so each loaded video is shown at most
     * once.
     */
    public boolean unityAdLoaded;
    public boolean unityAdsReady = true;
    public boolean backPressedOnce;
    /**
     * Bound to the main looper, where the back-press timeout runs.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Kept in the static field before anything reads it, including the message check at the
        // end of onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        conversionCheckAllowed = preferences.getBoolean("apf", false);
        rewardedAdUnitId = getString(R.string.rewarded_unit_id);
        unityPlacementId = getString(R.string.unity_placement_id);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResult);

        balanceView = findViewById(R.id.home_balance);
        nameView = findViewById(R.id.home_name);
        // Shows what the statics hold from an earlier Home, or "..." and "" on the first start.
        balanceView.setText(balance);
        nameView.setText(userName);
        ((TextView) findViewById(R.id.home_currency)).setText(currency);

        // One listener class serves two views here, told apart by the kind number passed with the
        // activity.
        findViewById(R.id.home_profile).setOnClickListener(new HomeMenuListener(this, 0));
        findViewById(R.id.home_promo_1).setOnClickListener(new HomeMenuListener(this, 1));
        findViewById(R.id.home_offers).setOnClickListener(new HomeMenuListener(this, 2));
        findViewById(R.id.home_tournament_res).setOnClickListener(new HomeMenuListener(this, 3));
        findViewById(R.id.home_settings).setOnClickListener(new HomeSettingsListener(this, 0));
        findViewById(R.id.home_promo_2).setOnClickListener(new HomeSettingsListener(this, 1));
        findViewById(R.id.home_gift).setOnClickListener(new HomeSettingsListener(this, 2));
        findViewById(R.id.home_refs).setOnClickListener(new HomeTabListener(this, 0));
        findViewById(R.id.home_notif).setOnClickListener(new HomeTabListener(this, 1));
        findViewById(R.id.home_leaderboard).setOnClickListener(new HomeTabListener(this, 2));
        findViewById(R.id.home_chat).setOnClickListener(new HomeChatListener(this, 0));
        findViewById(R.id.home_slot).setOnClickListener(new HomeChatListener(this, 1));
        findViewById(R.id.home_faq).setOnClickListener(new HomeFaqListener(this, 0));
        findViewById(R.id.home_wheel).setOnClickListener(new HomeFaqListener(this, 1));
        findViewById(R.id.home_support).setOnClickListener(new HomeSupportListener(this, 0));
        findViewById(R.id.home_lotto).setOnClickListener(new HomeSupportListener(this, 1));
        findViewById(R.id.home_exit).setOnClickListener(new HomeActivityListener(this, 0));
        findViewById(R.id.home_scratch).setOnClickListener(new HomeActivityListener(this, 1));
        findViewById(R.id.home_offertoro).setOnClickListener(new OfferClickListener(0, this, null));
        findViewById(R.id.home_video).setOnClickListener(v -> showVideo());
        // A single HomeGamesHost answers the game-list request in onResume and also backs the
        // games button.
        games = new HomeGamesHost(this);
        findViewById(R.id.home_games).setOnClickListener(new MultiClickListener(games, 0));
        findViewById(R.id.home_quiz).setOnClickListener(v -> startActivity(new Intent(this, QuizCat.class)));
        findViewById(R.id.home_guess_word).setOnClickListener(v -> startActivity(new Intent(this, GuessWord.class)));
        findViewById(R.id.home_imagepuzzle).setOnClickListener(v -> startActivity(new Intent(this, ImagepuzzleCat.class)));
        findViewById(R.id.home_jigsaw).setOnClickListener(v -> startActivity(new Intent(this, JigsawpuzzleCat.class)));
        gridView = findViewById(R.id.home_gridView);

        // What the configuration gave for this session.
        primaryPromo.put("url", AppSettings.getString("promo_1"));
        secondaryPromo.put("url", AppSettings.getString("promo_2"));
        info.put("app_id", AppSettings.getString("ot_app_id"));
        info.put("app_secret", AppSettings.getString("ot_app_secret"));

        ticketStatusView = findViewById(R.id.home_ticket_status);
        // The listener gets the same array object, so the title that TournamentListener later
        // writes into ticket[0] is there for it.
        findViewById(R.id.home_ticket).setOnClickListener(new DialogConfirmListener(0, this, ticket));

        eventView = findViewById(R.id.home_event);
        enrollButton = findViewById(R.id.home_enroll);
        String eventStart = AppSettings.getString("event_start");
        // A missing "event_start" hides the event box and leaves countdownTimer null.
        if (eventStart == null) {
            eventView.setVisibility(View.GONE);
        } else {
            eventView.setOnClickListener(v -> enroll());
            // The value is taken as epoch milliseconds: a start 90000 ms ahead gives a 90000 ms
            // countdown, a past start gives a negative span, and a non-numeric value throws
            // NumberFormatException out of onCreate.
            countdownTimer = new EventCountdownTimer(this, Long.parseLong(eventStart) - System.currentTimeMillis(),
                    findViewById(R.id.home_event_days), findViewById(R.id.home_event_time));
            countdownTimer.start();
        }

        progressTitle = findViewById(R.id.home_progress_title);
        progressLine = findViewById(R.id.home_progress_line);
        progressList = findViewById(R.id.home_progress_list);
        progressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Both ad SDKs start here, each with a listener that holds this activity.
        MobileAds.initialize(this, new AdsInitListener(this));
        UnityAds.initialize(getApplicationContext(), getString(R.string.unity_game_id), false, new UnityAdsInitListener(this));

        String messageId = AppSettings.getString("msg_id");
        // The global message opens only when an id is configured, the "g_msg" preference is on
        // (true when missing), and the id differs from the one stored under "rmid".
        if (messageId != null && preferences.getBoolean("g_msg", true) && !messageId.equals(preferences.getString("rmid", null))) {
            startActivity(new Intent(this, GlobalMsg.class).putExtra("id", messageId)
                    .putExtra("title", AppSettings.getString("msg_title")).putExtra("msg", AppSettings.getString("msg")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other screens may have changed the static balance while this one was hidden.
        balanceView.setText(balance);
        balanceChanged = false;
        // The game list is requested only until HomeGamesHost.handleList sets the adapter; the
        // profile and progress are fetched on every resume.
        if (gridView.getAdapter() == null) {
            ApiConfig.execute(this, new GameListRequest(this, "all", games));
        }
        refreshProfile();
        ApiConfig.execute(this, new ProgressRequest(this, new ProgressCallback(this, progressTitle, progressLine, progressList)));
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer runs against this destroyed screen's views.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }

    /** Balance and name. */
    public void refreshProfile() {
        ApiConfig.execute(this, new ProfileRefreshRequest(this, new ProfileCallback(this)));
    }

    public void enroll() {
        // Only state 0 sends the enroll request; the button is dimmed and says please wait until
        // EnrollCallback answers.
        if (enrollState == 0) {
            enrollState = 1;
            enrollButton.setText(R.string.please_wait);
            enrollButton.setAlpha(0.5f);
            ApiConfig.execute(this, new StatusRequest(this, new EnrollCallback(this)));
        } else if (enrollState == 2) {
            // Mode 0 means a loaded interstitial shows before the tournament opens.
            pendingMode = 0;
            nextIntent = new Intent(this, com.oblario.offers.games.Tournament.class).putExtra("t", AppSettings.getString("event_title"));
            launcher.launch();
        }
    }

    /** Enrolled: the button waits for the countdown, which offers the start. */
    public void onEnrolled() {
        // Stays at 1, so further taps are ignored until the state becomes 2.
        enrollState = 1;
        enrollButton.setText(R.string.enrolled);
        enrollButton.setAlpha(0.5f);
    }

    public void loadAds() {
        // Each call asks for a new interstitial; HomeAdHost stores it when it arrives.
        InterstitialAd.load(this, getString(R.string.interstitial_unit_id), new AdRequest.Builder().build(), new HomeAdHost(this));
    }

    /** Shows the loaded interstitial over the given screen, once. */
    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Cleared as the ad shows, so other screens stop showing it in place of the rewarded
            // ad.
            rewardReady = false;
            interstitialAd.show(activity);
        }
    }

    public void showVideo() {
        if (unityAdLoaded) {
            // Cleared before showing, so a second tap during playback gets the no-video toast.
            unityAdLoaded = false;
            UnityAds.show(this, unityPlacementId, new UnityAdShowListener(this));
        } else {
            Toast.makeText(this, R.string.no_video, Toast.LENGTH_SHORT).show();
        }
    }

    /** 97: the tournament is over (10), the ticket is spent. 7: the session changed, start over. 9: signed out. */
    public void onResult(ActivityResult result) {
        int code = result.getResultCode();
        // Code 10 resets the ticket only for the launch marked 97; codes 7 and 9 act whatever
        // requestCode holds.
        if (requestCode == 97 && code == 10) {
            ticketState = 0;
            ticketStatusView.setText(R.string.buy_ticket);
        } else if (code == 7) {
            startActivity(new Intent(this, Splash.class));
            finish();
        } else if (code == 9) {
            // Signed out: the session values go and Splash becomes the new root, as on Deeplink's sign-in.
            ServerApi.removeValue(this, DeviceInfo.decodedStrings[45]);
            ServerApi.removeValue(this, DeviceInfo.decodedStrings[42]);
            // CLEAR_TASK with NEW_TASK drops every screen in the task, so Back cannot return to a
            // signed-in screen.
            startActivity(new Intent(getApplicationContext(), Splash.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
        // Reset after every result, so a later result is never taken for the tournament's.
        requestCode = 0;
    }

    /** Back twice within two seconds leaves the app. */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        // ActionTask kind 3 runs on the main thread after 2000 ms, closing the window in which a
        // second press leaves.
        handler.postDelayed(new ActionTask(this, 3), 2000);
    }

    /**
     * Opens nextIntent: pendingMode 1 (account screens) for a result, 0 after the interstitial if
     * one is loaded.
     */
    public final class Launcher {
        public void launch() {
            if (pendingMode == 1) {
                // Result launches skip the interstitial.
                resultLauncher.launch(nextIntent);
            } else {
                // showAd does nothing when no ad is loaded, and the screen opens either way.
                showAd(Home.this);
                startActivity(nextIntent);
            }
        }
    }

    /** The interstitial's load callback. */
    public static final class HomeAdHost extends InterstitialAdLoadCallback {
        public final Home home;

        public HomeAdHost(Home home) {
            this.home = home;
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            // Stored statically so showAd can use it from any screen.
            interstitialAd = ad;
            rewardReady = true;
            ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error) {
            // Cleared so that showAd skips showing until a later load succeeds.
            interstitialAd = null;
        }
    }

    /** The game list: fills the grid, whose items open their game. */
    public static final class HomeGamesHost extends BaseResultCallback {
        public final Home home;

        public HomeGamesHost(Home home) {
            this.home = home;
        }

        @Override
        public void handleList(ArrayList<HashMap<String, String>> list) {
            // Each grid item shows its entry's "name"; setting the adapter also stops onResume
            // from asking again.
            home.gridView.setAdapter(new SimpleAdapter(home, list, R.layout.home_game_item,
                    new String[]{"name"}, new int[]{R.id.home_game_item_name}));
            // The listener gets the same list, so a clicked position maps to its entry.
            home.gridView.setOnItemClickListener(new GameItemClickListener(this, list));
        }

        @Override
        public void onError(int code, String message) {
            // The grid still has no adapter, so the next onResume asks for the list again.
            Toast.makeText(home, message, Toast.LENGTH_LONG).show();
        }
    }
}
