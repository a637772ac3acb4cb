/*
 * Runs the guess-the-word game. continueGame asks for a word, ResultHandler hands it to startWord,
 * and startWord builds one empty slot per letter and then requests the letter tiles that
 * showLetters lays out. isActive is set by showLetters and resetGame and cleared by continueGame
 * and sendRequest; together with isBusy it gates hints. lettersLeft counts empty slots. When it
 * reaches zero, submitWord joins the slot texts and sendRequest submits them. RequestCallback then
 * shows the solved dialog, a retry dialog, or the wrong-word message followed by a reset.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ActionClickHandler;
import app.ui.click.ButtonClickListener;
import app.ui.click.ClickAction;
import app.ui.click.ViewClickHandler;
import com.oblario.offers.MultiClickListener;
import com.oblario.offers.R;
import com.oblario.offers.account.TaskCallback;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.GuessWordLoadRequest;
import org.eldatia.mintlib.GuessWordHintRequest;
import org.eldatia.mintlib.GuessWordSubmitRequest;

/**
 * Guess the word from a picture: tapped letters fill the answer slots in order, a paid hint
 * reveals the letter of one slot, and a full answer is sent as the guess.
 */
public class GuessWord extends AppCompatBaseActivity {

    public TextView balanceView, messageView;
    public ImageView imageView;
    public ViewGroup lettersLayout, answersLayout;
    /**
     * Tiles in display order. A used tile keeps its place with empty text, so returnLetter can
     * refill the first empty one.
     */
    public final List<TextView> letterViews = new ArrayList<>();
    /**
     * Answer slots in word order. A non-null tag marks a letter revealed by a hint.
     */
    public final List<TextView> answerViews = new ArrayList<>();
    // lettersLeft counts empty answer slots, filledCount the letters that hints revealed.
    public int lettersLeft, filledCount;
    /**
     * While isBusy is set, revealLetter ignores taps; GameRunnable clears it when a letter
     * animation ends.
     */
    public boolean isBusy, isActive;
    /**
     * The reset and solved dialogs are built on first use and then reused; retryDialog is passed
     * back to showConnectionDialog on each failure.
     */
    public Dialog loadingDialog, confirmDialog, retryDialog, dialog, resetDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_guessword);
        balanceView = findViewById(R.id.game_guessword_balance);
        messageView = findViewById(R.id.game_guessword_message);
        imageView = findViewById(R.id.game_guessword_image);
        lettersLayout = findViewById(R.id.game_guessword_letters);
        answersLayout = findViewById(R.id.game_guessword_answers);
        findViewById(R.id.game_guessword_hint).setOnClickListener(v -> revealLetter());
        findViewById(R.id.game_guessword_reset).setOnClickListener(v -> confirmReset());
        findViewById(R.id.game_guessword_back).setOnClickListener(v -> onBackPressed());
        // Must exist before continueGame, which shows it.
        loadingDialog = DialogHelper.createLoadingDialog(this);
        continueGame();
    }

    public final void continueGame() {
        // Blocks hints until the letters of the new word are shown.
        isActive = false;
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // On success ResultHandler calls startWord; on error it shows the message and finishes the
        // screen.
        ApiConfig.execute(this, new GuessWordLoadRequest(this, new ResultHandler(this)));
    }

    /** A new word: its picture, the coins for hints and the empty slots; then its letters. */
    public final void startWord(HashMap<String, String> word) {
        Picasso.get().load(word.get("image")).into(imageView);
        balanceView.setText(word.get("balance"));
        messageView.setVisibility(View.GONE);
        answersLayout.removeAllViews();
        answerViews.clear();
        // A non-numeric "length" throws NumberFormatException; "0" builds no slots and leaves
        // lettersLeft at zero.
        lettersLeft = Integer.parseInt(word.get("length"));
        filledCount = 0;
        for (int i = 0; i < lettersLeft; i++) {
            TextView slot = (TextView) getLayoutInflater().inflate(R.layout.game_guessword_letter, answersLayout, false);
            // The input background marks an empty slot; placeLetter turns revealed ones green.
            slot.setBackgroundResource(R.drawable.button_3d_input);
            answersLayout.addView(slot);
            answerViews.add(slot);
        }
        // The tiles come from a second request, made only after the slots exist.
        ApiConfig.execute(this, new org.eldatia.mintlib.GuessWordLettersRequest(this, new WordRequestListener(this)));
    }

    /** The letters to choose from, "0".."n" in the order they are shown. */
    public final void showLetters(HashMap<String, String> letters) {
        lettersLayout.removeAllViews();
        letterViews.clear();
        // Stops at the first missing index. Keys "0" to "9" give ten tiles, but a gap at "4" gives
        // only four.
        for (int i = 0; letters.containsKey(String.valueOf(i)); i++) {
            TextView letter = (TextView) getLayoutInflater().inflate(R.layout.game_guessword_letter, lettersLayout, false);
            letter.setText(letters.get(String.valueOf(i)));
            letter.setBackgroundResource(R.drawable.button_3d);
            // Each tile's tap goes through ClickAction kind 1 with the tile itself.
            letter.setOnClickListener(new ClickAction(1, this, letter));
            lettersLayout.addView(letter);
            letterViews.add(letter);
        }
        // Hints become possible only from here on.
        isBusy = false;
        isActive = true;
    }

    /** Puts a revealed letter into its slot; a letter the player had put there goes back. */
    public final void placeLetter(TextView from, TextView slot, String letter) {
        String previous = slot.getText().toString();
        // An empty slot means one fewer left. Otherwise the player's letter is displaced and sent
        // back, and the count is unchanged.
        if (previous.isEmpty()) lettersLeft--;
        else returnLetter(previous);
        // The tile that held the revealed letter is emptied, so the same letter can't be placed
        // twice.
        from.setText("");
        from.setBackgroundResource(R.drawable.button_3d_input);
        slot.setText(letter);
        // The tag makes revealLetter and resetGame skip this slot from now on.
        slot.setTag(Boolean.TRUE);
        slot.setBackgroundResource(R.drawable.button_3d_green);
        // Filling the last empty slot sends the word straight away.
        if (lettersLeft == 0) submitWord();
    }

    private void returnLetter(String letter) {
        // Fills the first empty tile in display order; if no tile is empty, the letter is dropped.
        for (TextView view : letterViews) {
            if (view.getText().toString().isEmpty()) {
                view.setText(letter);
                view.setBackgroundResource(R.drawable.button_3d);
                return;
            }
        }
    }

    /** Sends the word once every slot holds a letter; called after each letter has landed. */
    public final void submitWord() {
        // Called after every animation, so a partly filled word is not sent.
        if (lettersLeft != 0) return;
        StringBuilder word = new StringBuilder();
        // Slots are read in word order: C, A, T gives "CAT".
        for (TextView slot : answerViews) word.append(slot.getText());
        sendRequest(word.toString());
    }

    public final void sendRequest(String word) {
        // Blocks hints until the guess result arrives.
        isActive = false;
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new GuessWordSubmitRequest(this, word, new RequestCallback(this)));
    }

    /** Paid hint: the server tells the letter of the first slot a hint has not revealed yet. */
    public final void revealLetter() {
        // Ignored before the letters arrive, during a request and during an animation.
        if (!isActive || isBusy) return;
        for (int i = 0; i < answerViews.size(); i++) {
            TextView slot = answerViews.get(i);
            // The first slot without a tag is the one hinted; once every slot is revealed, no
            // request is sent.
            if (slot.getTag() == null) {
                // The index tells the server which position to reveal; the callback gets the slot
                // to fill.
                ApiConfig.execute(this, new GuessWordHintRequest(this, i, new GuessWordCallback(this, slot, i)));
                return;
            }
        }
    }

    /** Every letter the player placed goes back to the letters; revealed ones stay. */
    public final void resetGame() {
        for (TextView slot : answerViews) {
            String letter = slot.getText().toString();
            // Only letters the player placed (untagged and non-empty) go back. With slots A
            // (revealed), B and an empty one, B returns and lettersLeft goes from 1 to 2.
            if (slot.getTag() == null && !letter.isEmpty()) {
                returnLetter(letter);
                slot.setText("");
                slot.setBackgroundResource(R.drawable.button_3d_input);
                lettersLeft++;
            }
        }
        // Lets the player try again, whether or not anything was returned.
        isActive = true;
    }

    private void confirmReset() {
        // Built once. Yes goes through ActionClickHandler kind 12 and No through ViewClickHandler
        // kind 13, both on one shared Callback.
        if (resetDialog == null) {
            Callback callback = new Callback(this);
            resetDialog = DialogHelper.createDialog(this, R.layout.dialog_quit, 0.8f);
            ((TextView) resetDialog.findViewById(R.id.dialog_quit_desc)).setText(getString(R.string.guessword_reset));
            resetDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new ActionClickHandler(callback, 12));
            resetDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ViewClickHandler(callback, 13));
        }
        resetDialog.show();
    }

    /** The word was right (more is true) or was the last one: go on, or leave. */
    public final void showSolved(String message, boolean more) {
        // Title and buttons are set once; the message and the visibility of the next button are
        // updated on each call.
        if (dialog == null) {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_quiz_post, 0.8f);
            ((TextView) dialog.findViewById(R.id.dialog_quiz_post_title)).setText(getString(R.string.guessword_solved));
            Button quit = dialog.findViewById(R.id.dialog_quiz_post_quit);
            quit.setText(getString(R.string.back));
            quit.setOnClickListener(new MultiClickListener(new GuessWordHost(this), 7));
            Button next = dialog.findViewById(R.id.dialog_quiz_post_next);
            next.setText(getString(R.string.ip_next));
            next.setOnClickListener(new ButtonClickListener(new DialogCallback(this), 7));
        }
        ((TextView) dialog.findViewById(R.id.dialog_quiz_post_desc)).setText(message);
        // With more false, only the back button remains.
        dialog.findViewById(R.id.dialog_quiz_post_next).setVisibility(more ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public static final class ResultHandler extends android.support.v4.media.BaseResultCallback {
        public final GuessWord guessWord;

        public ResultHandler(GuessWord guessWord) {
            this.guessWord = guessWord;
        }

        @Override
        public void handleMap(HashMap<String, String> word) {
            // startWord then requests the letters for this word.
            guessWord.startWord(word);
        }

        @Override
        public void onError(int errorCode, String message) {
            // Without a word the screen cannot continue, so any load error ends it.
            if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
            Toast.makeText(guessWord, message, Toast.LENGTH_LONG).show();
            guessWord.finish();
        }
    }

    /** Result of a guess: right (with the next word's data), wrong (code 2), or all done. */
    public static final class RequestCallback extends android.support.v4.media.BaseResultCallback {
        public final GuessWord guessWord;

        public RequestCallback(GuessWord guessWord) {
            this.guessWord = guessWord;
        }

        @Override
        public void handleMap(HashMap<String, String> result) {
            // Any map counts as a right answer; its contents are not read here.
            if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
            guessWord.showSolved(guessWord.getString(R.string.guessword_next), true);
        }

        @Override
        public void handleEmpty() {
            // An empty reply means no words are left.
            if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
            guessWord.showSolved(guessWord.getString(R.string.guessword_done), false);
        }

        @Override
        public void onError(int errorCode, String message) {
            if (guessWord.loadingDialog.isShowing()) guessWord.loadingDialog.dismiss();
            // The word is rebuilt from the slots, so a retry through TaskCallback kind 1 sends the
            // same guess.
            if (errorCode == -9) {
                StringBuilder word = new StringBuilder();
                for (TextView slot : guessWord.answerViews) word.append(slot.getText());
                guessWord.retryDialog = DialogHelper.showConnectionDialog(guessWord.retryDialog, guessWord, new TaskCallback(1, this, word.toString()));
            } else {
                // A wrong word: say so and give the letters back.
                guessWord.messageView.setText(message);
                guessWord.messageView.setVisibility(View.VISIBLE);
                // Revealed letters stay; the player's letters return, and hints are enabled again.
                guessWord.resetGame();
            }
        }
    }

    /**
     * Target of the next button in the solved dialog (ButtonClickListener kind 7).
     */
    public static final class DialogCallback {
        public final GuessWord guessWord;

        public DialogCallback(GuessWord guessWord) {
            this.guessWord = guessWord;
        }
    }

    /**
     * Target of the back button in the solved dialog (MultiClickListener kind 7).
     */
    public static final class GuessWordHost {
        public final GuessWord guessWord;

        public GuessWordHost(GuessWord guessWord) {
            this.guessWord = guessWord;
        }
    }

    /**
     * Shared target of the reset dialog's buttons, kinds 12 and 13.
     */
    public static final class Callback {
        public final GuessWord outer;

        public Callback(GuessWord outer) {
            this.outer = outer;
        }
    }
}
