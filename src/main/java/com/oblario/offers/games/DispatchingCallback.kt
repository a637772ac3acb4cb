package com.oblario.offers.games

import android.database.sqlite.SQLiteDatabase
import app.dispatch.SwitchRunnable
import com.oblario.offers.account.MultiListener
import com.oblario.offers.helper.DialogHelper
import com.facebook.appevents.codeless.g
import com.google.android.datatransport.runtime.s
import com.google.android.datatransport.runtime.scheduling.persistence.b
import com.google.android.datatransport.runtime.scheduling.persistence.j
import com.google.android.datatransport.runtime.scheduling.persistence.o
import com.google.android.datatransport.runtime.scheduling.persistence.r
import com.google.android.exoplayer2.util.n

/**
 * One class serves several single-method callback interfaces. kind chooses the branch in a(),
 * and first/second hold the arguments that each entry point casts to its own types. A mismatched
 * construction fails with ClassCastException only when the callback runs.
 */
class DispatchingCallback : DialogHelper.DialogListener, g.a_2, r.a_2, n.a_2<Any?> {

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

    /**
     * Expects first to be a Lotto.PickCallback and second the picked number as text. The number
     * is selected on the owning Lotto before its dialog is dismissed.
     */
    override fun onAction() {
        val callback = first as Lotto.PickCallback
        val number = second as String
        val lotto = callback.lotto
        lotto.selectNumber(number)
        callback.lotto.dialog.dismiss()
    }

    /**
     * input must be an SQLiteDatabase. Loads the events of the context in second, attaches their
     * metadata, and returns them in query order.
     */
    override fun apply(input: Any?): Any? {
        val store = first as r
        val context = second as s
        val database = input as SQLiteDatabase
        val events = ArrayList<Any?>()
        // With no context id, the events query is skipped and the list stays empty.
        val contextId = r.u(database, context)
        var i = 0
        if (contextId != null) {
            // The last query argument is the row limit, taken from store.d.c().
            r.x(
                database.query(
                    "events",
                    arrayOf(
                        "_id",
                        "transport_name",
                        "timestamp_ms",
                        "uptime_ms",
                        "payload_encoding",
                        "payload",
                        "code",
                        "inline"
                    ),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null as String?,
                    null as String?,
                    null as String?,
                    store.d.c().toString()
                ),
                o(store, events, context)
            )
        }
        val metadata = HashMap<Any?, Any?>()
        // Builds the id list from the loaded events, e.g. ids 4, 7 and 9 give "event_id IN
        // (4,7,9)". The comma is skipped after the last id.
        val selection = StringBuilder("event_id IN (")
        while (i < events.size) {
            selection.append((events.get(i) as j).b())
            if (i < events.size - 1) {
                selection.append(',')
            }
            i++
        }
        selection.append(')')
        // The loop below reads metadata as event id mapped to a Set of r.b.
        r.x(
            database.query(
                "event_metadata",
                arrayOf<String>(
                    "event_id",
                    "name",
                    "value"
                ),
                selection.toString(),
                null as Array<String?>?,
                null as String?,
                null as String?,
                null as String?
            ),
            MultiListener(metadata, 9)
        )
        // ListIterator.set swaps an element in place, so list size and order stay as queried.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as j
            if (metadata.containsKey(event.b())) {
                val eventBuilder = event.a().i()
                for (next in metadata.get(event.b()) as Set<r.b>) {
                    eventBuilder.a(next.a, next.b)
                }
                // Replace the event with a copy that carries its metadata
                iterator.set(b(event.b(), event.c(), eventBuilder.b()))
            }
        }
        return events
    }

    /**
     * Runs only while the crash shield has not disabled the class. Any Throwable is reported to
     * the shield instead of propagating.
     */
    override fun b() {
        val settings = first as com.facebook.internal.q?
        val appId = second as String?
        if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.b::class.java)) {
            try {
                var setupEnabled = false
                // Null settings count as codeless disabled.
                val codelessEnabled = settings != null && settings.g
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.k0::class.java)) {
                    try {
                        com.facebook.k0.a.d()
                        setupEnabled = com.facebook.k0.h.a()
                    } catch (e1: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.k0::class.java, e1)
                    }
                }
                // Both the settings flag and the setup flag must be true before the session check
                // starts.
                if (codelessEnabled && setupEnabled
                    && !com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.b::class.java)
                ) {
                    try {
                        // Start the session check only once
                        if (!com.facebook.appevents.codeless.b.g) {
                            // The flag is set before submitting, so later calls skip the submit.
                            com.facebook.appevents.codeless.b.g = true
                            com.facebook.r.c().execute(SwitchRunnable(appId, 6))
                        }
                    } catch (e1: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.b::class.java, e1)
                    }
                }
            } catch (e1: Throwable) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.b::class.java, e1)
            }
        }
    }

    /**
     * kind picks the listener call: 3 calls s0, 4 calls J0, 5 passes second to b and then calls
     * K, and any other value calls H.
     */
    override fun a(listener: Any?) {
        when (kind) {
            3 -> {
                (listener as com.google.android.exoplayer2.analytics.b).s0()
            }
            4 -> {
                (listener as com.google.android.exoplayer2.analytics.b).J0()
            }
            5 -> {
                val counters = second as com.google.android.exoplayer2.decoder.e
                val analyticsListener = listener as com.google.android.exoplayer2.analytics.b
                analyticsListener.b(counters)
                analyticsListener.K()
            }
            else -> {
                (listener as com.google.android.exoplayer2.analytics.b).H()
            }
        }
    }
}
