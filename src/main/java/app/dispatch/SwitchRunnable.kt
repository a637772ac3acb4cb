/*
 * Each instance holds one target and a task code, and run performs that single task after casting
 * the target to the type the code expects; a wrong pairing throws ClassCastException. The codes
 * cover a player-ready notification, UI invalidation and toggles, a splash request and a support
 * request through ApiConfig, and a Facebook app-indexing session request. Any other code runs a
 * loop that removes idle connections from an OkHttp connection pool until nothing is left to wait
 * for. Apart from the static ApiConfig, RequestState and codeless values and the pool itself, the
 * tasks share no state.
 */
package app.dispatch

import android.os.Build
import android.os.Bundle
import app.player.core.YouTubePlayer
import com.sylavio.emojiview.preset.e
import com.chartboost.sdk.impl.h3
import com.oblario.offers.R
import com.oblario.offers.Splash
import com.oblario.offers.SplashCallback
import com.oblario.offers.Support
import com.oblario.offers.SupportMessageCallback
import com.oblario.offers.chatsupp.Chat
import com.oblario.offers.helper.AppSettings
import com.facebook.GraphRequest
import com.facebook.r
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import org.json.JSONArray
import org.eldatia.mintlib.ApiConfig
import org.eldatia.mintlib.RequestState
import org.eldatia.mintlib.SplashRequest
import org.eldatia.mintlib.SupportRequest

/**
 * Runs one of several posted tasks on [target], selected by [kind].
 */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as PlayerHolder
                for (listener in (holder.player as YouTubePlayer).listeners) {
                    listener.onReady(holder.player.instance)
                }
            }
            // A null target is skipped without error.
            1 -> (target as e.b?)?.invalidateSelf()
            2 -> h3.b(target as h3)
            3 -> {
                val splash = target as Splash
                val baseUrl = "https://" + splash.getString(R.string.domain_name)
                val params = HashMap<String, String?>()
                // The country falls back to defaultCountry when prefs hold no "cc", and the
                // language falls back to "en" when AppSettings.language is null.
                params["cc"] = splash.prefs.getString("cc", splash.defaultCountry)
                val language = AppSettings.language
                params["lang"] = language ?: "en"
                val prefs = splash.prefs
                val defaultCountry = splash.defaultCountry
                val callback = SplashCallback(splash)
                // The abort flag is reset before every request, so a request aborted earlier does
                // not block this one.
                RequestState.aborted = false
                // Only the first call sets the base URL; later calls keep whatever ApiConfig
                // already holds.
                if (ApiConfig.baseUrl == null) {
                    ApiConfig.baseUrl = baseUrl
                }
                ApiConfig.execute(splash, SplashRequest(splash, params, prefs, callback, defaultCountry))
            }
            4 -> {
                val support = target as Support
                // closed keeps a second request from starting while one runs; the history
                // callback clears it on success and keeps it after an error.
                if (!support.closed) {
                    support.closed = true
                    val callback = SupportMessageCallback(support)
                    ApiConfig.execute(support, SupportRequest(support, callback))
                }
                // timeoutTask is scheduled 20000 ms (20 s) later whether or not a request was
                // started here.
                support.handler.postDelayed(support.timeoutTask, 20000L)
            }
            5 -> {
                val chat = target as Chat
                // AudioProgressTask with code 3 is posted to the chat's UI thread rather than run
                // on this one.
                chat.runOnUiThread(androidx.activity.AudioProgressTask(chat, 3))
            }
            6 -> (target as String).let { appId ->
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.b::class.java)) {
                    try {
                        val client = GraphRequest.c
                        val graphPath = java.lang.String.format(Locale.US, "%s/app_indexing_session", appId)
                        val req = client.h(null, graphPath, null, null)
                        var params = req.d
                        // A request with no parameters gets a fresh Bundle, so the puts below
                        // always have somewhere to go.
                        if (params == null) params = Bundle()
                        val context = r.a()
                        val identifiersCompanion = com.facebook.internal.a_2.a_3
                        val attributionID = identifiersCompanion.a(context)
                        val extInfoArray = JSONArray()
                        // The extinfo array holds five strings in a fixed order: model,
                        // attribution id, "0", the flag from e.c() as "1" or "0", and the locale.
                        // Missing values become empty strings.
                        extInfoArray.put(Build.MODEL ?: "")
                        extInfoArray.put(attributionID?.a() ?: "")
                        extInfoArray.put("0")
                        extInfoArray.put(if (com.facebook.appevents.internal.e.c()) "1" else "0")
                        var locale: Locale? = null
                        // A failing resource lookup leaves the locale null, and the device default
                        // is then used, giving values such as "en_US".
                        try {
                            locale = r.a().resources.configuration.locale
                        } catch (ignored: Exception) { }
                        if (locale == null) locale = Locale.getDefault()
                        extInfoArray.put(locale!!.language + "_" + locale.country)
                        val extInfo = extInfoArray.toString()
                        params.putString("device_session_id", com.facebook.appevents.codeless.b.a())
                        params.putString("extinfo", extInfo)
                        req.d = params
                        val response = req.c()
                        val resultObject = response.b
                        // A missing result object or key counts as false.
                        com.facebook.appevents.codeless.b.f.set(resultObject?.optBoolean("is_app_indexing_enabled", false) ?: false)
                        // When indexing is off, d is cleared; when it is on, c.c() is called only
                        // if c is non-null. g is reset in both cases.
                        if (!com.facebook.appevents.codeless.b.f.get()) {
                            com.facebook.appevents.codeless.b.d = null
                        } else {
                            com.facebook.appevents.codeless.b.c?.c()
                        }
                        com.facebook.appevents.codeless.b.g = false
                    } catch (e: Throwable) { com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.b::class.java, e) }
                }
            }
            7 -> (target as com.facebook.internal.p.a_2).a()
            8 -> (target as com.google.android.exoplayer2.source.t).F = true
            9 -> (target as com.google.android.exoplayer2.ui.d).f(false)
            else -> {
                val connectionPool = target as okhttp3.internal.connection.f
                // Each pass either removes one connection and rescans at once, waits and rescans,
                // or returns.
                while (true) {
                    val now = System.nanoTime()
                    var evicted: okhttp3.internal.connection.e? = null
                    // Null means the longest idle connection was removed and still has to be closed.
                    val waitNanos: Long? = synchronized(connectionPool) {
                        // Starting at Long.MIN_VALUE means that, when no connection is idle, the
                        // keep-alive test below passes and nothing is chosen for removal.
                        var longestIdleNanos = Long.MIN_VALUE
                        var idleCount = 0
                        var inUseCount = 0
                        for (connection in connectionPool.d_3 as ArrayDeque<okhttp3.internal.connection.e>) {
                            // A positive result from pool.b counts the connection as in use, and
                            // it is never chosen for removal.
                            if (connectionPool.b(connection, now) > 0) {
                                inUseCount++
                                continue
                            }
                            idleCount++
                            val idleNanos = now - connection.q
                            if (idleNanos > longestIdleNanos) {
                                evicted = connection
                                longestIdleNanos = idleNanos
                            }
                        }
                        val keepAliveNanos = connectionPool.b
                        // Removal happens when the longest idle time reaches pool.b or the idle
                        // count exceeds pool.a. With b equal to 5000 ms in nanoseconds and a
                        // longest idle time of 2000 ms, the pass instead waits 3000 ms.
                        if (longestIdleNanos < keepAliveNanos && idleCount <= connectionPool.a) {
                            if (idleCount > 0) {
                                keepAliveNanos - longestIdleNanos
                            } else if (inUseCount > 0) {
                                // With only in-use connections, the wait is the full keep-alive
                                // span.
                                keepAliveNanos
                            } else {
                                // With no connections at all, f_3 is cleared and -1 makes the loop
                                // return.
                                connectionPool.f_3 = false
                                -1L
                            }
                        } else {
                            connectionPool.d_3.remove(evicted)
                            null
                        }
                    }
                    if (waitNanos == null) {
                        // e_3 of the removed connection is handed to okhttp3.internal.d.d outside
                        // the pool lock, and the scan then repeats with no wait.
                        okhttp3.internal.d.d(evicted!!.e_3)
                        continue
                    }
                    if (waitNanos == -1L) {
                        return
                    }
                    if (waitNanos > 0L) {
                        // The wait is split into milliseconds and a nanosecond remainder below one
                        // million; for example, 1500000 ns becomes 1 ms and 500000 ns.
                        val waitMillis = waitNanos / 1000000L
                        val remainderNanos = waitNanos - 1000000L * waitMillis
                        synchronized(connectionPool) {
                            val nanos = remainderNanos.toInt()
                            try {
                                (connectionPool as java.lang.Object).wait(waitMillis, nanos)
                            } catch (ignored: InterruptedException) {}
                        }
                    }
                }
            }
        }
    }
}
