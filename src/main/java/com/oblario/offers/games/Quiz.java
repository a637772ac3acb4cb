/*
 * Runs a quiz round. loadQuiz fetches the terms, and QuizDialogHolder opens the pre-quiz popup for
 * request 142, whose result 8 calls nextQuestion. Each question comes back through QuizCallback to
 * showQuestion, which lists the options and starts a countdown. A tapped option or the timeout
 * calls answer, whose reply reaches showAnswer, and an empty question reply calls finishQuiz. The
 * answered and busy flags make answer and useHint return early, and the points add up into the
 * activity result.
 */
package com.oblario.offers.games;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.click.ClickDispatcher;
import app.ui.click.ClickListener;
import app.ui.click.ClickRouter;
import com.oblario.offers.MultiCallbackAdapter;
import com.oblario.offers.R;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.PopupPreQuiz;

import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.QuizRequest;
import org.eldatia.mintlib.QuizTermsRequest;
import org.eldatia.mintlib.QuizHintRequest;
import org.eldatia.mintlib.QuizAnswerRequest;

/**
 * One quiz round of the category in the "cat" extra: the pre-quiz popup, then one question at a
 * time with a countdown, a hint that hides wrong options, and the points earned as the result.
 */
public class Quiz extends AppCompatBaseActivity {

    /**
     * quizId stays null until the first question arrives, which keeps useHint from sending before
     * then.
     */
    public String category, quizId;
    // The number of the question in the round, sent as a path part.
    public String level = "0";
    /**
     * The round's running total: each answer's earned points are added, and the total is set as
     * the result code.
     */
    public int points;
    /**
     * answered blocks a second answer. busy is true while a question or answer request is out, and
     * either flag makes answer and useHint return early.
     */
    public boolean answered, busy;

    public TextView questionView, timerView, pointsView;
    public ViewGroup optionsLayout;
    public CountDownTimer timer;
    public Dialog loadingDialog, confirmDialog, retryDialog, errorDialog, dialog, quizDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle is handled like a missing "cat" extra.
        category = bundle == null ? null : bundle.getString("cat");
        if (category == null) {
            Toast.makeText(this, getString(R.string.invalid_category_selected), Toast.LENGTH_LONG).show();
            finish();
            // Returning before setContentView means no views or loading dialog are created for
            // this finishing activity.
            return;
        }
        setContentView(R.layout.game_quiz);
        questionView = findViewById(R.id.game_quiz_question);
        timerView = findViewById(R.id.game_quiz_timer);
        pointsView = findViewById(R.id.game_quiz_points);
        optionsLayout = findViewById(R.id.game_quiz_options);
        findViewById(R.id.game_quiz_close).setOnClickListener(new ClickRouter(this, 10));
        findViewById(R.id.game_quiz_hint).setOnClickListener(v -> useHint());
        // The loading dialog must exist before loadQuiz, which checks it and shows it.
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadQuiz();
    }

    /** Asks for the round's terms, which the pre-quiz popup shows. */
    public final void loadQuiz() {
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new QuizTermsRequest(this, new QuizDialogHolder(this)));
    }

    public final void nextQuestion() {
        // Stops the previous countdown so it no longer ticks into timerView while the next
        // question loads.
        if (timer != null) timer.cancel();
        // level is parsed and bumped before the request, so the first call sends "1" and the next
        // "2".
        level = String.valueOf(Integer.parseInt(level) + 1);
        // Stays set until showQuestion clears it, so no answer or hint goes out while the question
        // loads.
        busy = true;
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new QuizRequest(this, category, level, new QuizCallback(this)));
    }

    /** Shows a question: its text and one row per option, and starts its countdown. */
    public final void showQuestion(HashMap<String, String> question) {
        busy = false;
        quizId = question.get("id");
        questionView.setText(question.get("q"));
        optionsLayout.removeAllViews();
        // Options are read from keys "0", "1", ... up to the first missing key. Keys 0 to 3 give
        // four rows, and a gap ends the list early.
        for (int i = 0; question.containsKey(String.valueOf(i)); i++) {
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.game_quiz_option, optionsLayout, false);
            option.setText(question.get(String.valueOf(i)));
            // Choices count from 1 because 0 is sent when time runs out, so the option under key
            // "2" sends 3.
            final int choice = i + 1;
            option.setOnClickListener(v -> answer(v, choice));
            optionsLayout.addView(option);
        }
        // "t" is read as milliseconds with a tick each second. Integer division shows 29400 ms
        // left as "29".
        timer = new CountDownTimer(Integer.parseInt(question.get("t")), 1000) {
            @Override
            public void onTick(long left) {
                timerView.setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                timerView.setText("0");
                // Time is up: the question ends unanswered.
                if (!answered) answer(null, 0);
            }
        };
        timer.start();
    }

    /** Marks the chosen option (none when time ran out, choice 0) and sends it. */
    public final void answer(View option, int choice) {
        // Returns on a second tap, on a timeout after a tap, and while a request is out.
        if (answered || busy) return;
        answered = true;
        busy = true;
        // Cancelling keeps onFinish from sending a second answer for this question.
        timer.cancel();
        if (option != null) option.setSelected(true);
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new QuizAnswerRequest(this, quizId, choice, new QuizAnswerCallback(this)));
    }

    /** The server's verdict on an answer: the points it earned and a message, then "next". */
    public final void showAnswer(int earned, String message) {
        // The error path in QuizAnswerCallback passes 0, so there the total stays the same.
        points += earned;
        pointsView.setText(String.valueOf(points));
        // The round's points are the result QuizCat adds to its score.
        setResult(points);
        // The dialog is built on the first answer and then reused, with only its title and points
        // text set each time.
        if (dialog == null) {
            dialog = DialogHelper.createDialog(this, R.layout.dialog_quiz_post, 0.8f);
            Button quit = dialog.findViewById(R.id.dialog_quiz_post_quit);
            quit.setText(getString(R.string.back));
            quit.setOnClickListener(new ClickRouter(this, 10));
            Button next = dialog.findViewById(R.id.dialog_quiz_post_next);
            next.setText(getString(R.string.ip_next));
            next.setOnClickListener(new ClickListener(this, 13));
        }
        ((TextView) dialog.findViewById(R.id.dialog_quiz_post_title)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_quiz_post_desc)).setText(getString(R.string.quiz_points, earned));
        dialog.show();
    }

    /** No questions left: the round's total and a way out. */
    public final void finishQuiz() {
        if (timer != null) timer.cancel();
        // Built once like the answer dialog. Its next button is hidden because no question is
        // left, and the description shows the round total.
        if (quizDialog == null) {
            quizDialog = DialogHelper.createDialog(this, R.layout.dialog_quiz_post, 0.8f);
            ((TextView) quizDialog.findViewById(R.id.dialog_quiz_post_title)).setText(getString(R.string.quiz_over));
            Button quit = quizDialog.findViewById(R.id.dialog_quiz_post_quit);
            quit.setText(getString(R.string.back));
            quit.setOnClickListener(new ClickDispatcher(this, 11));
            quizDialog.findViewById(R.id.dialog_quiz_post_next).setVisibility(View.GONE);
        }
        ((TextView) quizDialog.findViewById(R.id.dialog_quiz_post_desc)).setText(getString(R.string.quiz_points, points));
        quizDialog.show();
    }

    /** The hint hides options that are wrong; it is spent before answering. */
    public final void useHint() {
        // A hint is asked only for a question that is on screen, has an id, is unanswered and has
        // no request out.
        if (answered || busy || quizId == null) return;
        if (!loadingDialog.isShowing()) loadingDialog.show();
        ApiConfig.execute(this, new QuizHintRequest(this, quizId, new QuizResultCallback(this)));
    }

    public final void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pre-quiz popup answers 8 to play; anything else leaves.
        if (requestCode == 142) {
            if (resultCode == 8) nextQuestion();
            else finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling keeps a running countdown from calling answer after the screen is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /** Result of the round's terms; retried through MultiCallbackAdapter kind 4. */
    public static final class QuizDialogHolder extends android.support.v4.media.BaseResultCallback {
        public final Quiz quiz;

        public QuizDialogHolder(Quiz quiz) {
            this.quiz = quiz;
        }

        @Override
        public void handleMap(HashMap<String, String> terms) {
            if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
            Intent intent = new Intent(quiz, PopupPreQuiz.class);
            // These five terms are passed on as strings, as null when the reply lacks them.
            for (String key : new String[]{"image", "title", "desc", "qs", "cost"})
                intent.putExtra(key, terms.get(key));
            // "remain" must be numeric: a missing or non-numeric value makes parseInt throw
            // NumberFormatException.
            intent.putExtra("remain", Integer.parseInt(terms.get("remain")));
            // The popup's choice comes back to onActivityResult under request code 142.
            quiz.startActivityForResult(intent, 142);
        }

        @Override
        public void onError(int errorCode, String message) {
            if (quiz.loadingDialog.isShowing()) quiz.loadingDialog.dismiss();
            if (errorCode == -9) {
                quiz.retryDialog = DialogHelper.showConnectionDialog(quiz.retryDialog, quiz, new MultiCallbackAdapter(this, 4));
            } else {
                // Without terms the round cannot start, so any other error closes the quiz after
                // the toast.
                quiz.showError(message);
                quiz.finish();
            }
        }
    }
}
