/*
 * Handles two unrelated clicks, chosen by kind. For kind 0 it builds a watch URL from the video id
 * and the seek bar's progress, then hands it to whatever app handles ACTION_VIEW. For any other
 * kind it moves the tapped letter into the first empty answer slot, blanks the letter button and
 * animates the slot in. isBusy is set before the animation starts, and GameRunnable(guessWord, 1)
 * runs when the animation ends.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import com.oblario.offers.R
import com.oblario.offers.games.GameRunnable
import com.oblario.offers.games.GuessWord

/**
 * kind 0 expects a video id and a PlayerMenuHost; any other kind expects a GuessWord and a TextView.
 */
class ClickAction(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val videoId = first as String
                val host = second as PlayerMenuHost
                // The seek bar progress is appended as the #t= fragment; for example, progress 42
                // ends the URL with #t=42.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$videoId&rel=0#t=" + host.playerSeekBar.seekBar.progress))
                // Any exception, such as no activity being able to handle the intent, is logged
                // under PlayerMenuHost's simple name instead of crashing.
                try {
                    host.controlsView.context.startActivity(intent)
                } catch (ex: Exception) {
                    Log.e(
                        PlayerMenuHost::class.java.simpleName,
                        ex.message ?: "Can't open url to YouTube"
                    )
                }
            }
            else -> {
                val guessWord = first as GuessWord
                val letterView = second as TextView
                // Clicks are ignored while isBusy is set or the game is inactive. A letter button
                // that is already blank also changes nothing after messageView is hidden.
                if (!guessWord.isBusy && guessWord.isActive) {
                    guessWord.messageView.visibility = View.GONE
                    val letter = letterView.text.toString()
                    if (!letter.isEmpty()) {
                        // Only the leftmost empty slot is filled, then the loop breaks. If every
                        // slot is full, the click hides messageView and changes nothing else.
                        for (i in guessWord.answerViews.indices) {
                            if (guessWord.answerViews[i].text.toString().isEmpty()) {
                                guessWord.isBusy = true
                                letterView.text = ""
                                letterView.setBackgroundResource(R.drawable.button_3d_input)
                                guessWord.answerViews[i].text = letter
                                guessWord.answerViews[i].setBackgroundResource(R.drawable.button_3d)
                                guessWord.answerViews[i].visibility = View.VISIBLE
                                guessWord.answerViews[i].animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).withEndAction(GameRunnable(guessWord, 1)).start()
                                // lettersLeft drops by one for each letter placed, never for a
                                // click that finds no empty slot.
                                guessWord.lettersLeft--
                                break
                            }
                        }
                    }
                }
            }
        }
    }

}
