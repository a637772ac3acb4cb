/*
 * Runs one of several small actions on a thread, with `kind` choosing the action and `target` and
 * `argument` cast to the types that action needs. Kinds 0 to 7 are matched one by one. Any other
 * kind treats `target` as a Map.Entry whose key is an event handler. A kind paired with the wrong
 * objects throws ClassCastException when run.
 */
package com.sylavio.emojiview.utils

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Point
import android.widget.PopupWindow
import android.widget.Toast
import app.dispatch.DispatchTask
import com.oblario.offers.offers.GlobalAds
import com.oblario.offers.sdkoffers.vungle
import com.facebook.AccessToken
import com.facebook.internal.g0
import com.facebook.r
import com.facebook.y
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.k
import com.google.android.exoplayer2.video.o
import com.google.android.material.floatingactionbutton.FloatingActionButton

class SwitchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Re-positions the popup when its on-screen location differs from the expected one
            0 -> {
                val popup = target as PopupWindow
                val expectedPosition = argument as Point
                val currentPosition = popup.contentView.run {
                    val location = IntArray(2)
                    getLocationOnScreen(location)
                    Point(location[0], location[1])
                }
                // Example: if the expected x is 100 and the current x is 110, the update moves to
                // x 90, mirroring the drift; the -1 width and height keep the popup's current
                // size.
                if (currentPosition.x != expectedPosition.x || currentPosition.y != expectedPosition.y) {
                    popup.update(
                        if (currentPosition.x > expectedPosition.x) {
                            expectedPosition.x - (currentPosition.x - expectedPosition.x)
                        } else {
                            expectedPosition.x + (currentPosition.x - expectedPosition.x)
                        },
                        if (currentPosition.y > expectedPosition.y) {
                            expectedPosition.y - (currentPosition.y - expectedPosition.y)
                        } else {
                            expectedPosition.y + (currentPosition.y - expectedPosition.y)
                        },
                        -1, -1
                    )
                }
            }
            1 -> {
                val activity = target as Activity
                val scroll = argument as FloatingActionButton
                // The UI-thread task is posted only while no ad is active, and is handed the
                // button through a DispatchTask of kind 2.
                if (GlobalAds.activeAd == null) {
                    activity.runOnUiThread(DispatchTask(2, activity, scroll))
                }
            }
            2 -> {
                val activity = target as vungle
                val text = argument as String
                // `argument` is shown as a long toast over the vungle activity.
                Toast.makeText(
                    activity, text, Toast.LENGTH_LONG
                ).show()
            }
            3 -> {
                val callback = target as y.a_2
                (callback as y.b).a()
            }
            // Hashes the tree text with MD5 and sends a request built from the tree, the current
            // access token and `r.b()` only when the hash is null or differs from `indexer.d`; the
            // hash is passed along with the request.
            4 -> {
                val tree = target as String
                val indexer = argument as com.facebook.appevents.codeless.f
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.f::class.java)) {
                    try {
                        val key = tree.toByteArray(Charsets.UTF_8)
                        val res = g0.u("MD5", key)
                        val token = AccessToken.c.b()
                        if (res == null || res != indexer.d) {
                            indexer.b(com.facebook.appevents.codeless.f.a_2.a(tree, token, r.b()), res)
                        }
                    } catch (t: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.f::class.java, t)
                    }
                }
            }
            5 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(params, false)
            }
            6 -> {
                // Forwards the string argument to `j` on the dispatcher's `b`.
                val eventDispatcher = target as k.a_2
                val name = argument as String
                eventDispatcher.b.j(name)
            }
            7 -> {
                // Forwards the exception argument to `z` on the handler's `b`.
                val messageHandler = target as o.a_2
                val error = argument as Exception
                messageHandler.b.z(error)
            }
            else -> {
                // Only the entry's key is used; its value is ignored.
                val handler = (target as Map.Entry<*, *>).key as com.google.firebase.events.b
                handler.a()
            }
        }
    }
}
