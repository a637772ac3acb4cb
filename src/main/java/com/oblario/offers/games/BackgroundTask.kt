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
 * value0 chooses the task run() performs, and each branch casts value1/value2 to its own types.
 */
class BackgroundTask : Runnable {

    @JvmField
    val value0: Int
    @JvmField
    val value1: Any?
    @JvmField
    val value2: Any?

    constructor(value0: Int, value1: Any?, value2: Any?) {
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
    }

    override fun run() {
        when (value0) {
            0 -> {
                val lotto = (value1 as Lotto)
                val linearLayout = (value2 as LinearLayout)
                var i = 0
                val layoutInflater = lotto.layoutInflater
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Build a 6x6 grid of numbered items
                while (i < 6) {
                    val linearLayout2 = LinearLayout(lotto)
                    linearLayout2.orientation = LinearLayout.HORIZONTAL
                    linearLayout2.layoutParams = layoutParams
                    for (i2 in 0..5) {
                        val inflate =
                            layoutInflater.inflate(R.layout.game_lotto_item, linearLayout2, false)
                        val imageView = inflate.findViewById<View>(R.id.game_lotto_item_image) as ImageView
                        // nextInt(5) yields 0..4, so itemBackgrounds must hold at least five
                        // entries.
                        imageView.setBackgroundResource(lotto.itemBackgrounds.get(Random().nextInt(5)))
                        val textView = inflate.findViewById<View>(R.id.game_lotto_item_text) as TextView
                        // Labels run row by row from 11: row 0 column 0 gives 0*6+11+0 = 11, and
                        // row 5 column 5 gives 5*6+11+5 = 46.
                        val sb = (i * 6 + 11 + i2).toString() + ""
                        textView.text = sb
                        textView.setOnClickListener(ClickDispatcher(lotto, sb, imageView, 0))
                        linearLayout2.addView(inflate)
                    }
                    linearLayout.addView(linearLayout2)
                    i++
                }
                // Called only after all 36 items are in the board.
                lotto.loadData()
            }
            1 -> {
                val activity = value1 as chartboost
                val message = value2 as String?
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
            2 -> {
                val eventName = value1 as String?
                val parameters = value2 as Bundle?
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
                val callback = value1 as com.facebook.internal.r.b
                callback.onSuccess()
            }
            4 -> {
                // value2 holds the decoder counters handed to the held listener's u.
                val listenerHolder = value1 as com.google.android.exoplayer2.video.o.a_2
                val decoderCounters = value2 as com.google.android.exoplayer2.decoder.e
                val videoListener = listenerHolder.b
                videoListener.u(decoderCounters)
            }
            else -> {
                val provider = value1 as com.google.firebase.components.t
                val deferred = value2 as com.google.firebase.inject.a_2?
                if (provider.b !== com.google.firebase.components.t.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // a is cleared before b takes the deferred value, both under the provider's lock.
                synchronized(provider) {
                    provider.a = null
                    provider.b = deferred
                }
            }
        }
    }
}
