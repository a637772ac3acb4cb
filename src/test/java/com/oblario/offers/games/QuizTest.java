/*
 * Tests the quiz category screen, the quiz screen and the pre-quiz popup. Setup opens Quiz for
 * category 4, expects LinkageError from setup, and keeps the instance. Tests then feed
 * QuizCallback, QuizResultCallback and QuizAnswerCallback directly to show a question, hide an
 * option, mark an answer and score it. The category test fills the cached category list, score and
 * rank in AppSettings before opening QuizCat, so the screen draws from the cache. It then empties
 * the cache so that opening QuizCat goes to a request instead. The popup test checks the label and
 * result code each button gives for a given remaining count.
 */
package com.oblario.offers.games;

import static com.oblario.offers.games.GameListTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblario.offers.R;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.PopupPreQuiz;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private Quiz quiz;

    @Before
    public void openQuizUntilTheTermsTable() {
        AppSettings.initialized = true;
        ActivityController<Quiz> controller = Robolectric.buildActivity(Quiz.class, new Intent().putExtra("cat", "4"));
        assertThrows(LinkageError.class, controller::setup);
        quiz = controller.get();
    }

    private void question(String time) {
        // Shows one question with the options 3, 4 and 5. The t value is its time limit, and
        // "3000" runs out within the four seconds the timer test waits.
        new QuizCallback(quiz).handleMap(map("id", "q1", "q", "2 + 2?", "0", "3", "1", "4", "2", "5", "t", time));
    }

    @Test
    public void categoriesFromTheCacheOpenAQuizAndAddItsPoints() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(map("title", "Science", "desc", "Atoms", "image", "https://localhost/s.png", "id", "4"));
        AppSettings.putList("quiz_cat", list);
        AppSettings.putString("score", "40");
        AppSettings.putString("rank", "3");
        QuizCat cat = Robolectric.buildActivity(QuizCat.class).setup().get();
        // Advances the main looper so posted work has run before the header and list are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("40", cat.scoreView.getText().toString());
        // The rank text is built from the cached rank, 3.
        assertEquals("You are 3 in the ranking", cat.rankView.getText().toString());
        // A RecyclerView has no child views until it is measured and laid out, so it is given a
        // size before row 0 is clicked.
        cat.recyclerView.measure(1000, 1000);
        cat.recyclerView.layout(0, 0, 1000, 1000);
        cat.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(cat).getNextStartedActivityForResult().intent;
        assertEquals("4", open.getStringExtra("cat"));
        // Returning result code 15 adds it to the score: 40 + 15 = 55.
        shadowOf(cat).receiveResult(open, 15, null);
        assertEquals("55", cat.scoreView.getText().toString());

        // Nothing cached: the request starts from the constants table, which stops it.
        AppSettings.putList("quiz_cat", null);
        assertThrows(LinkageError.class, () -> Robolectric.buildActivity(QuizCat.class).setup());
        new QuizCatCallback(cat).onError(-9, "offline");
        // After a negative error code, the loading dialog holds a retry button, and clicking it is
        // expected to throw.
        assertThrows(LinkageError.class, () -> cat.loadingDialog.findViewById(R.id.dialog_connection_retry).performClick());
    }

    @Test
    public void termsOpenThePopupAndAnAnswerIsMarkedSentAndScored() {
        // The quiz details open the pre-quiz popup for a result, passing remain as an int extra.
        new Quiz.QuizDialogHolder(quiz).handleMap(map("title", "Science", "desc", "Atoms", "qs", "5", "cost", "0", "remain", "2", "image", null));
        Intent popup = shadowOf(quiz).getNextStartedActivityForResult().intent;
        assertEquals(2, popup.getIntExtra("remain", 0));
        // Result 8 from the popup starts play: level becomes "1" before the question request
        // throws.
        assertThrows(LinkageError.class, () -> shadowOf(quiz).receiveResult(popup, 8, null));
        assertEquals("1", quiz.level);

        question("10000");
        assertEquals("2 + 2?", quiz.questionView.getText().toString());
        assertEquals(3, quiz.optionsLayout.getChildCount());
        // Option index 2 named in the result answer is hidden.
        new QuizResultCallback(quiz).handleMap(map("0", "2"));
        assertEquals(View.GONE, quiz.optionsLayout.getChildAt(2).getVisibility());
        View four = quiz.optionsLayout.getChildAt(1);
        // Clicking an option selects it and marks the question answered before the answer request
        // throws.
        assertThrows(LinkageError.class, four::performClick);
        assertTrue(four.isSelected());
        assertTrue(quiz.answered);

        // The answer's score becomes both the points and the activity result code, and its message
        // titles the post-question dialog.
        new QuizAnswerCallback(quiz).handleMap(map("score", "5", "message", "Right"));
        assertEquals("5", quiz.pointsView.getText().toString());
        assertEquals(5, shadowOf(quiz).getResultCode());
        assertEquals("Right", ((TextView) quiz.dialog.findViewById(R.id.dialog_quiz_post_title)).getText().toString());
        // Next clears answered and moves level from 1 to 2 before the next question request
        // throws.
        assertThrows(LinkageError.class, () -> quiz.dialog.findViewById(R.id.dialog_quiz_post_next).performClick());
        assertFalse(quiz.answered);
        assertEquals("2", quiz.level);
    }

    @Test
    public void timerEndsAnUnansweredQuestionAndTheLastOneEndsTheQuiz() {
        question("3000");
        // Four seconds outlast the "3000" limit: the timer reaches 0 and marks the question
        // answered, and the send that follows throws.
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)));
        assertTrue(quiz.answered);
        assertEquals("0", quiz.timerView.getText().toString());

        // An empty question answer ends the quiz. Its dialog's quit button finishes the activity.
        new QuizCallback(quiz).handleEmpty();
        assertTrue(quiz.quizDialog.isShowing());
        quiz.quizDialog.findViewById(R.id.dialog_quiz_post_quit).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void prequizPopupPlaysOrLeaves() {
        Intent intent = new Intent().putExtra("title", "Science").putExtra("qs", "5").putExtra("cost", "0").putExtra("remain", 2);
        PopupPreQuiz popup = Robolectric.buildActivity(PopupPreQuiz.class, intent).setup().get();
        TextView yes = popup.findViewById(R.id.popup_pre_quiz_yes);
        // With remain 2 and cost 0, the yes button is labelled as free play, and yes returns
        // result 8.
        assertEquals(popup.getString(R.string.free_play), yes.getText().toString());
        yes.performClick();
        assertEquals(8, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());

        // putExtra changes the same intent to remain 0, which shows the daily-limit label. Close
        // then returns result 9.
        popup = Robolectric.buildActivity(PopupPreQuiz.class, intent.putExtra("remain", 0)).setup().get();
        assertEquals(popup.getString(R.string.exceed_daily_limit), ((TextView) popup.findViewById(R.id.popup_pre_quiz_yes)).getText().toString());
        popup.findViewById(R.id.popup_pre_quiz_close).performClick();
        assertEquals(9, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());
    }
}
