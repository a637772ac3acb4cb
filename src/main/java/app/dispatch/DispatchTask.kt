/*
 * Runs one deferred action per instance, picked by mode, with target and argument cast to the
 * types that branch expects; a mismatched pair makes the cast throw ClassCastException. The
 * branches forward player events to listeners, load a rewarded ad, queue or store app-event data,
 * record which SDK kits are bundled, restart a periodic indexing timer, and pass values to
 * exoplayer audio and DRM listeners. Several branches run their body only when crashshield.a_2.b
 * returns false for the branch's class, and they hand any Throwable to crashshield.a_2.a instead
 * of letting it escape run().
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.player.core.YouTubePlayer
import com.oblario.offers.Home
import com.facebook.appevents.m
import com.facebook.appevents.s
import com.facebook.login.n
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ytplayer.library.player.PlayerState
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/** Runnable that performs one of several deferred actions, chosen by [mode]. */
class DispatchTask(
    val mode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /** Stores [value] under the internal user data key of the app events user data store. */
    constructor(value: String) : this(5, value, "com.facebook.appevents.UserDataStore.internalUserData")

    override fun run() {
        when (mode) {
            0 -> {
                // Modes 0 and 1 forward argument, either a video id or a PlayerState, to each
                // listener of the held YouTubePlayer along with getInstance().
                val holder = target as PlayerHolder
                val videoId = argument as String
                (holder.player as YouTubePlayer).getListeners().forEach { listener ->
                    listener.onVideoId(holder.player.getInstance(), videoId)
                }
                return
            }
            1 -> {
                val holder = target as PlayerHolder
                val state = argument as PlayerState
                (holder.player as YouTubePlayer).getListeners().forEach { listener ->
                    listener.onStateChange(holder.player.getInstance(), state)
                }
                return
            }
            2 -> {
                val activity = target as Activity
                val floatingActionButton = argument as FloatingActionButton
                val adRequest = AdRequest.Builder().build()
                // The ad is requested with the application context, while the callback still
                // receives the activity and the button.
                RewardedAd.load(activity.applicationContext, Home.rewardedAdUnitId, adRequest,
                    com.oblario.offers.offers.RewardedAdCallback(activity, floatingActionButton))
                return
            }
            3 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvent = argument as com.facebook.appevents.d
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.g::class.java)) {
                    try {
                        val appEventCollection = com.facebook.appevents.g.c_3
                        // The event is added to the entry that f returns for accessTokenAppId,
                        // under the collection's own monitor; if f returns null, the safe call
                        // drops the event.
                        synchronized(appEventCollection) {
                            appEventCollection.f(accessTokenAppId)?.a(appEvent)
                        }
                        // Unless j.a_2.b() is EXPLICIT_ONLY, a count from c_3.d() above g.b calls
                        // g.d with EVENT_THRESHOLD at once; otherwise g.f_3 is scheduled 15
                        // seconds ahead, but only while g.e is null, so later events do not add a
                        // second schedule while g.e stays set.
                        if (com.facebook.appevents.j.a_2.b() != com.facebook.appevents.i.EXPLICIT_ONLY &&
                            com.facebook.appevents.g.c_3.d() > com.facebook.appevents.g.b
                        ) {
                            com.facebook.appevents.g.d(m.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.g.e == null) {
                            com.facebook.appevents.g.e = com.facebook.appevents.g.d.schedule(
                                com.facebook.appevents.g.f_3, 15, TimeUnit.SECONDS)
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.g::class.java, th)
                    }
                }
                return
            }
            4 -> {
                val context = target as Context
                val fbLogger = argument as com.facebook.appevents.j
                val bundle = Bundle()
                // kitClasses and kitImportNames are parallel arrays: index i of one pairs with
                // index i of the other and sets bit i of bitmask.
                val kitClasses = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All", "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitImportNames = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included",
                    "messenger_lib_included", "applinks_lib_included", "marketing_lib_included",
                    "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Example: if only the first two classes load, bits 0 and 1 are set, so bitmask is
                // 3 and the bundle holds core_lib_included and login_lib_included as 1.
                var bitmask = 0
                var i = 0
                for (className in kitClasses) {
                    val kitImportName = kitImportNames[i]
                    try {
                        Class.forName(className)
                        bundle.putInt(kitImportName, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (cnf: ClassNotFoundException) {
                        // Kit is not bundled with the app.
                    }
                    i++
                }
                val sharedPref = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // fb_sdk_initialize is logged only when bitmask differs from the stored value,
                // which defaults to 0, so a first run with none of the classes present logs
                // nothing and an unchanged set of kits is not logged again.
                if (sharedPref.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPref.edit().putInt("kitsBitmask", bitmask).apply()
                    fbLogger.f("fb_sdk_initialize", bundle)
                }
                return
            }
            5 -> {
                // target holds the value and argument holds the key; the secondary constructor
                // fills them in this order.
                val key = argument as String
                val value = target as String
                if (!com.facebook.internal.instrument.crashshield.a_2.b(s::class.java)) {
                    try {
                        // s.a.b() runs first when s.d is false; if c_3 is still null afterwards,
                        // the thrown UninitializedPropertyAccessException is passed to a_2.a.
                        if (!s.d.get()) {
                            s.a.b()
                        }
                        (s.c_3 ?: throw UninitializedPropertyAccessException(
                            "lateinit property sharedPreferences has not been initialized"
                        )).edit().putString(key, value).apply()
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(s::class.java, th)
                    }
                }
                return
            }
            6 -> {
                val codelessMatcher = target as com.facebook.appevents.codeless.f
                val indexingTask = argument as TimerTask
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.f::class.java)) {
                    try {
                        try {
                            // The previous timer is cancelled before a new one starts, so only the
                            // latest indexingTask keeps running, first at once and then every 1000
                            // ms. Any scheduling exception, such as IllegalStateException for a
                            // TimerTask that was already scheduled, is only logged.
                            codelessMatcher.c_3?.cancel()
                            codelessMatcher.d = null
                            val newTimer = Timer()
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            codelessMatcher.c_3 = newTimer
                        } catch (e: Exception) {
                            Log.e(com.facebook.appevents.codeless.f.e_3, "Error scheduling indexing job", e)
                        }
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.f::class.java, th)
                    }
                }
                return
            }
            7 -> {
                val iapLoggingLifecycleObserver = target as com.facebook.appevents.iap.g
                val queryPurchaseHistoryRunnable = argument as Runnable
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.iap.g::class.java)) {
                    try {
                        // d receives a new ArrayList built from r, so later changes to r do not
                        // affect the list it works on.
                        iapLoggingLifecycleObserver.d(ArrayList(iapLoggingLifecycleObserver.r), queryPurchaseHistoryRunnable)
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.iap.g::class.java, th)
                    }
                }
                return
            }
            8 -> {
                val loginManager = target as n
                val extras = argument as Bundle
                if (!com.facebook.internal.instrument.crashshield.a_2.b(n::class.java)) {
                    try {
                        loginManager.b.a(extras, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(n::class.java, th)
                    }
                }
                return
            }
            9 -> {
                val mediaCodecAudioRenderer = target as com.google.android.exoplayer2.audio.k.a_2
                val exception = argument as Exception
                // Mode 9 and the else branch only forward values: the exception to b.y, and the
                // dispatcher's a and b fields to m0. Any mode outside 0 to 9 reaches the else
                // branch.
                mediaCodecAudioRenderer.b.y(exception)
                return
            }
            else -> {
                val eventDispatcher = target as com.google.android.exoplayer2.drm.f.a_2
                val drmSessionEventListener = argument as com.google.android.exoplayer2.drm.f
                drmSessionEventListener.m0(eventDispatcher.a, eventDispatcher.b)
                return
            }
        }
    }
}
