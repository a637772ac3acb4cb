/*
 * Plays the guess-word activity by calling its callbacks directly. Tests tap tiles into answer
 * slots, feed server answers, and check the retry, reset, hint and end-of-word dialogs. The
 * activity is opened offline, its setup is expected to end in LinkageError, and the partly built
 * instance is kept. The word data handler also throws, but only after it has made one answer slot
 * per "length". The test checks those slots before dealing letters through WordRequestListener.
 * Taps are followed by 300 ms of main-looper time so posted UI work has run.
 */
package com.oblario.offers.games;

import static com.oblario.offers.games.GameListTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.eldatia.mintlib.GuessWordSubmitRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuessWordTest {

    private GuessWord game;

    @Before
    public void openUntilTheWordTableThenDealALetterSet() {
        AppSettings.initialized = true;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Registers Picasso's provider so the word image load can run under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<GuessWord> controller = Robolectric.buildActivity(GuessWord.class);
        assertThrows(LinkageError.class, controller::setup);
        game = controller.get();
        // The word's data comes first; its letters come by a request of their own.
        assertThrows(LinkageError.class, () -> new GuessWord.ResultHandler(game).handleMap(map("image", "https://localhost/cat.png", "balance", "10", "length", "3")));
        // A length of 3 gives three answer slots.
        assertEquals(3, game.answerViews.size());
        // Four tiles are dealt, with indexes 0 to 3 holding T, C, X and A. The word CAT uses three
        // of them, and X is left over.
        new WordRequestListener(game).handleMap(map("0", "T", "1", "C", "2", "X", "3", "A"));
        assertTrue(game.isActive);
    }

    /**
     * Clicks the tile at the given index, then advances the main looper 300 ms so any posted move
     * of the letter into a slot has run.
     */
    private void tap(int letter) {
        game.letterViews.get(letter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Appends each slot's text followed by '|', so slots holding C, A and nothing read "C|A||".
     */
    private String slots() {
        StringBuilder text = new StringBuilder();
        for (TextView slot : game.answerViews) text.append(slot.getText()).append('|');
        return text.toString();
    }

    @Test
    public void lettersMoveIntoTheSlotsAndAFullWordIsSent() {
        tap(1);
        tap(3);
        // Tiles fill the leftmost empty slots in tap order, first C and then A, and each tapped
        // tile is emptied.
        assertEquals("C|A||", slots());
        assertEquals("", game.letterViews.get(1).getText().toString());
        assertFalse(game.isBusy);
        // T fills the third slot, which completes the word and sends it straight away.
        tap(0);
        // The full word went out: offline, its retry is offered; sent, it stops at the tables.
        assertTrue(game.retryDialog.isShowing());
        // Failing a directly built submit request with code 1 is expected to throw.
        assertThrows(LinkageError.class, () -> new GuessWordSubmitRequest(game, "CAT", new GuessWord.RequestCallback(game)).onError(1, ""));
        game.retryDialog.findViewById(R.id.dialog_connection_retry).performClick();
        assertFalse(game.retryDialog.isShowing());
    }

    @Test
    public void aWrongWordGivesTheLettersBackButNotTheRevealedOnes() {
        // Revealing slot 2 places A there and lowers the balance from 10 to 9.
        new GuessWordCallback(game, game.answerViews.get(2), 2).onSuccess("A");
        assertEquals("9", game.balanceView.getText().toString());
        assertEquals("||A|", slots());
        tap(1);
        // The wrong-word error shows its message and returns the tapped C to tile 1. The revealed
        // A stays in slot 2.
        new GuessWord.RequestCallback(game).onError(2, "Wrong word");
        assertEquals(View.VISIBLE, game.messageView.getVisibility());
        assertEquals("Wrong word", game.messageView.getText().toString());
        assertEquals("||A|", slots());
        assertEquals("C", game.letterViews.get(1).getText().toString());

        tap(0);
        // A confirmed reset also clears only tapped letters: the T tapped into slot 0 goes back,
        // and A stays.
        game.findViewById(R.id.game_guessword_reset).performClick();
        game.resetDialog.findViewById(R.id.dialog_quit_yes).performClick();
        assertEquals("||A|", slots());
        assertFalse(game.resetDialog.isShowing());
        // The hint button starts a request, which is expected to throw.
        assertThrows(LinkageError.class, () -> game.findViewById(R.id.game_guessword_hint).performClick());
    }

    @Test
    public void aSolvedWordOffersTheNextOneOrLeaves() {
        // A successful answer opens the solved dialog. Its next button requests a new word.
        new GuessWord.RequestCallback(game).handleMap(map("0", "D"));
        assertTrue(game.dialog.isShowing());
        assertThrows(LinkageError.class, () -> game.dialog.findViewById(R.id.dialog_quiz_post_next).performClick());
        // An empty answer hides the next button, leaving only quit, which finishes the activity.
        new GuessWord.RequestCallback(game).handleEmpty();
        assertEquals(View.GONE, game.dialog.findViewById(R.id.dialog_quiz_post_next).getVisibility());
        game.dialog.findViewById(R.id.dialog_quiz_post_quit).performClick();
        assertTrue(game.isFinishing());
    }
}
