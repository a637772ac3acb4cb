/*
 * Runs one of several jobs chosen by kind, with first and second as that job's inputs. Kind 0
 * fills a Lotto board with 36 numbered items and then loads its data, kind 1 shows a long toast,
 * and the other kinds pass first and second on to library calls. The values are cast only inside
 * run(), so a mismatched pair fails with ClassCastException when the task executes, not when it is
 * built.
 */
package com.oblario.offers.games

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.oblario.offers.R
import com.oblario.offers.sdkoffers.chartboost
import java.util.Random

/**
 * kind chooses the task run() performs, and each branch casts first/second to its own types.
 */
class BackgroundTask : Runnable {

    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    override fun run() {
        when (kind) {
            0 -> {
                val lotto = (first as Lotto)
                val board = (second as LinearLayout)
                var i = 0
                val layoutInflater = lotto.layoutInflater
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Build a 6x6 grid of numbered items
                while (i < 6) {
                    val row = LinearLayout(lotto)
                    row.orientation = LinearLayout.HORIZONTAL
                    row.layoutParams = layoutParams
                    for (column in 0..5) {
                        // Inflating with attachToRoot false resolves the item's XML layout params
                        // against row without attaching it; the item is then added to row
                        // explicitly.
                        val item =
                            layoutInflater.inflate(R.layout.game_lotto_item, row, false)
                        val imageView = item.findViewById<View>(R.id.game_lotto_item_image) as ImageView
                        // nextInt(5) returns 0 to 4, so itemBackgrounds needs at least five
                        // entries, and each item gets its own random pick.
                        imageView.setBackgroundResource(lotto.itemBackgrounds.get(Random().nextInt(5)))
                        val textView = item.findViewById<View>(R.id.game_lotto_item_text) as TextView
                        // Row i, column c shows i*6+11+c. Row 0 gives 11 to 16 and row 5 gives 41
                        // to 46, so the board covers 11 through 46 with no gaps.
                        val number = (i * 6 + 11 + column).toString() + ""
                        textView.text = number
                        textView.setOnClickListener(LottoNumberClickListener(lotto, number, imageView, 0))
                        row.addView(item)
                    }
                    board.addView(row)
                    i++
                }
                // loadData is called only after all 36 items are on the board.
                lotto.loadData()
            }
            1 -> {
                val activity = first as chartboost
                val message = second as String?
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
            2 -> {
                val eventName = first as String?
                val parameters = second as Bundle?
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.a_2::class.java)) {
                    try {
                        val context = com.facebook.r.a()
                        com.facebook.appevents.j(context, null).d(parameters, eventName)
                    } catch (e1: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.a_2::class.java, e1)
                    }
                }
            }
            3 -> {
                val callback = first as com.facebook.internal.r.b
                callback.onSuccess()
            }
            4 -> {
                // second holds the decoder counters handed to the held listener's u.
                val listenerHolder = first as com.google.android.exoplayer2.video.o.a_2
                val decoderCounters = second as com.google.android.exoplayer2.decoder.e
                val videoListener = listenerHolder.b
                videoListener.u(decoderCounters)
            }
            else -> {
                val provider = first as com.google.firebase.components.t
                val deferred = second as com.google.firebase.inject.a_2?
                if (provider.b !== com.google.firebase.components.t.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                synchronized(provider) {
                    provider.a = null
                    provider.b = deferred
                }
            }
        }
    }
}
