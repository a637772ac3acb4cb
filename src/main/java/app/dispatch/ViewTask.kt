/*
 * Runs one postponed action per instance, chosen by mode, after casting target to the type that
 * branch expects; any mode outside 0 to 10 falls through to the final branch. The actions start or
 * initialise the embedded player, fade a view out, show an emoji popup, fill the quiz score
 * screen, and release a spherical view's surface objects.
 */
package app.dispatch

import android.graphics.drawable.ColorDrawable
import androidx.emoji2.text.l
import app.player.core.YouTubePlayer
import app.ui.click.FadeHelper
import com.sylavio.emojiview.view.AXEmojiPopupLayout
import com.oblario.offers.R
import com.oblario.offers.games.QuizCat
import com.facebook.appevents.m
import com.google.android.exoplayer2.source.t

/** Runnable that performs one of several postponed actions on [target], chosen by [mode]. */
class ViewTask(val target: Any?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (target as PlayerHolder).let { holder ->
                    val ytPlayer = holder.player as YouTubePlayer
                    ytPlayer.youTubePlayerInitListener.onInit(ytPlayer)
                }
                return
            }
            1 -> {
                (target as YouTubePlayer).loadUrl("javascript:playVideo()")
                return
            }
            2 -> {
                (target as FadeHelper).animateTo(0.0f)
                return
            }
            3 -> {
                (target as l.b).c()
                return
            }
            4 -> {
                val view = (target as AXEmojiPopupLayout).d
                // The popup is shown only when it is not already showing and view b has a window
                // token, because Android throws when a PopupWindow is shown against a view without
                // one. The background is a fully transparent ColorDrawable, and the position is
                // 0,0 with gravity 0.
                if (!view.isShowing && view.b.windowToken != null) {
                    view.setBackgroundDrawable(ColorDrawable(0))
                    view.showAtLocation(view.b, 0, 0, 0)
                }
                return
            }
            5 -> {
                val quizCat: QuizCat = target as QuizCat
                quizCat.titleView.text = quizCat.getString(R.string.your_current_score)
                quizCat.scoreView.text = quizCat.score.toString()
                // Example: a rank of 3 gives the rank_prefix text, a space, 3, a space and the
                // rank_suffix text.
                quizCat.rankView.text = quizCat.getString(R.string.rank_prefix) + " " + quizCat.rank +
                        " " + quizCat.getString(R.string.rank_suffix)
                return
            }
            6 -> {
                val reason = target as m
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.g::class.java)) {
                    try {
                        com.facebook.appevents.g.d(reason)
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.g::class.java, th)
                    }
                }
                return
            }
            7 -> {
                val dialogAction = target as com.facebook.internal.l
                com.facebook.internal.l.f(dialogAction)
                return
            }
            8 -> {
                (target as t).x()
                return
            }
            9 -> {
                val playerControlView = target as com.google.android.exoplayer2.ui.f
                playerControlView.c()
                return
            }
            10 -> {
                val spherical = target as com.google.android.exoplayer2.video.spherical.j
                // g() is called on each element of a only when surface h exists; g_2 and h are
                // then released if present and set to null, so a second run does nothing.
                val surface = spherical.h
                if (surface != null) {
                    spherical.a.forEach { it.g() }
                }
                spherical.g_2?.release()
                surface?.release()
                spherical.g_2 = null
                spherical.h = null
                return
            }
            else -> {
                val appCheckToken = target as com.google.firebase.appcheck.internal.f
                com.google.firebase.appcheck.internal.f.a(appCheckToken)
                return
            }
        }
    }
}
