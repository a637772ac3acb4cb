/*
 * Each instance holds a task code and two untyped arguments, and run performs that one task after
 * casting the arguments to the types the code expects, so a caller must pair each code with
 * matching argument types or the cast throws ClassCastException. Codes 0 and 1 forward a player
 * error or rate to the listeners of a YouTubePlayer. Codes 2 to 4 dismiss dialogs, show toasts and
 * finish activities, and code 5 runs graph callbacks. Codes 6 to 8 and the fallback pass results
 * into exoplayer2 player, audio, DRM and source classes. Instances share no state with each other.
 */
package app.dispatch

import android.app.Activity
import android.app.Dialog
import android.util.Pair
import android.widget.Toast
import app.player.core.YouTubePlayer
import com.oblario.offers.account.Login
import com.oblario.offers.sdkoffers.applovin
import com.facebook.GraphRequest
import com.facebook.y
import com.facebook.z
import com.google.android.exoplayer2.extractor.u
import com.google.android.exoplayer2.f0
import com.google.android.exoplayer2.h1
import com.google.android.exoplayer2.j0
import com.google.android.exoplayer2.s1
import com.google.android.exoplayer2.source.t
import com.ytplayer.library.player.PlaybackRate
import com.ytplayer.library.player.PlayerError
import java.util.ArrayList
import java.util.Arrays

/**
 * Runs one of several posted tasks on [first] and [second], selected by [kind].
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        // Any kind outside 0 to 8, negatives included, falls to the else branch, which casts first
        // to t.
        when (kind) {
            0 -> {
                val holder = first as PlayerHolder
                val error = second as PlayerError
                // Listeners are called in iteration order, and the cast fails if holder.player is
                // not a YouTubePlayer.
                for (listener in (holder.player as YouTubePlayer).listeners) {
                    listener.onPlayerError(holder.player.instance, error)
                }
            }
            1 -> {
                val holder = first as PlayerHolder
                val rate = second as PlaybackRate
                for (listener in (holder.player as YouTubePlayer).listeners) {
                    listener.onPlaybackRateChanged(holder.player.instance, rate)
                }
            }
            2 -> {
                val activity = first as Login
                val dialog = second as Dialog?
                if (dialog != null) {
                    if (dialog.isShowing) dialog.dismiss()
                }
                activity.finish()
            }
            3 -> {
                val activity = first as applovin
                val msg = second as String
                // Unlike kind 2, the dialog is read from the activity here and is not
                // null-checked.
                if (activity.dialog.isShowing) activity.dialog.dismiss()
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                if (!activity.isFinishing) activity.finish()
            }
            4 -> {
                val activity = first as Activity
                val msg = second as String
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
            5 -> {
                // Every pair's callback gets its own z first, and only after that loop ends does
                // each entry in requests.d receive the whole requests object.
                val callbacks = first as ArrayList<Pair<GraphRequest.b, z>>
                val requests = second as y
                for (pair in callbacks) {
                    pair.first.b(pair.second)
                }
                for (callback in requests.d as ArrayList<y.a_2>) {
                    callback.b(requests)
                }
            }
            6 -> {
                val player = first as f0
                val info = second as j0.d

                // H is reduced by info.c, and the timeline and position work below runs only when
                // this brings it to exactly 0; for example, H 3 minus c 2 leaves 1, so only the
                // flags below are stored.
                player.H -= info.c
                val pendingCount = player.H

                if (info.d) {
                    player.I = info.e
                    player.J = true
                }
                if (info.f) {
                    player.K = info.g
                }

                if (pendingCount == 0) {
                    val timeline = info.b.a
                    // The position fields are reset only when the timeline stored in j0 was
                    // non-empty and the new one is empty.
                    if (!player.j0.a.p() && timeline.p()) {
                        player.k0_2 = -1
                        player.l0 = 0L
                    }
                    if (!timeline.p()) {
                        val windows = (timeline as h1).j
                        val windowList = Arrays.asList(*windows)
                        // The window list and o_2 must have the same size, because entries are
                        // matched by index.
                        com.google.android.exoplayer2.util.a_2.d(windowList.size == player.o_2.size)
                        for (i in windowList.indices) {
                            (player.o_2[i] as f0.d).b = windowList[i] as s1
                        }
                    }
                    // This initial value reaches p0 unchanged unless J is set and the period id or
                    // its position differs from those in j0.
                    var positionInFirstPeriodUs = -9223372036854775807L
                    var differentMediaPeriod = false
                    if (player.J) {
                        val mediaPeriodId = info.b.b
                        differentMediaPeriod = mediaPeriodId != player.j0.b ||
                            info.b.d != player.j0.r
                        if (differentMediaPeriod) {
                            // An empty timeline, or a true info.b.b.a(), uses info.b.d as is;
                            // otherwise the period is looked up into player.n and n.e is added, so
                            // 2000 plus 500 gives 2500.
                            if (timeline.p() || info.b.b.a()) {
                                positionInFirstPeriodUs = info.b.d
                            } else {
                                val timedPeriodId = info.b.b
                                val periodPosUs = info.b.d
                                timeline.g(timedPeriodId.a, player.n)
                                positionInFirstPeriodUs = periodPosUs + player.n.e
                            }
                        }
                    }
                    // J is cleared before p0 is called, so a later zero-count call sees it set
                    // only if a new info sets it again.
                    player.J = false
                    player.p0(info.b, 1, player.K, false, differentMediaPeriod, player.I, positionInFirstPeriodUs, -1)
                }
            }
            7 -> {
                val wrapper = first as com.google.android.exoplayer2.audio.k.a_2
                val exception = second as Exception
                val sink = wrapper.b
                sink.s(exception)
            }
            8 -> {
                val wrapper = first as com.google.android.exoplayer2.drm.f.a_2
                val drmContext = second as com.google.android.exoplayer2.drm.f
                drmContext.f0(wrapper.a, wrapper.b)
            }
            else -> {
                val period = first as t
                val timeline = second as u
                // y takes the given timeline only when r_2 is null; otherwise it takes the result
                // of u.b.
                period.y = if (period.r_2 == null) timeline else u.b(-9223372036854775807L)
                period.z = timeline.i()
                period.A = !period.F && timeline.i() == -9223372036854775807L
                period.B = if (period.A) 7 else 1
                val listener = period.g as com.google.android.exoplayer2.source.u
                listener.t(period.z, timeline.c(), period.A)
                // x runs only when v_2 is false.
                if (!period.v_2) {
                    period.x()
                }
            }
        }
    }
}
