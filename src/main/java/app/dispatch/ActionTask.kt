/*
 * Runs one deferred action per instance: run() switches on mode and casts target to the type that
 * branch expects, so each mode must be paired with a matching target or the cast throws
 * ClassCastException. The branches notify or pause the player, finish a font-based emoji load and
 * deliver its result or error, clear a screen flag, poll chat, end a voice recording, close game
 * screens, and run a notification-delegation setup step that any mode outside 0 to 13 reaches.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.l
import androidx.emoji2.text.n
import app.player.core.YouTubePlayer
import com.oblario.offers.Home
import com.oblario.offers.chatsupp.Chat
import com.oblario.offers.chatsupp.RecordView
import com.oblario.offers.games.Scratcher
import com.oblario.offers.games.ScratcherCat
import com.facebook.internal.r
import com.google.android.exoplayer2.q1
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.timepicker.c
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.v
import java.util.Random
import org.eldatia.mintlib.ChatRequest
import org.eldatia.mintlib.ApiConfig

/** Runnable that performs one of several postponed actions on [target], chosen by [mode]. */
class ActionTask(val target: Any?, val mode: Int) : Runnable {
    /**
     * Mode 10 path. Under the lock a, this returns at once when l is set; otherwise it decrements
     * k and acts only when k reaches zero or below. Example: k of 2 becomes 1 and nothing else
     * happens; k of 1 becomes 0 and a() is called; k of 0 becomes -1 and an IllegalStateException
     * is stored in m instead of calling a().
     */
    private fun release() {
        val mediaCodecAdapter = target as com.google.android.exoplayer2.mediacodec.g
        synchronized(mediaCodecAdapter.a) {
            if (mediaCodecAdapter.l) {
                return
            }
            mediaCodecAdapter.k--
            if (mediaCodecAdapter.k <= 0) {
                if (mediaCodecAdapter.k < 0) {
                    synchronized(mediaCodecAdapter.a) {
                        mediaCodecAdapter.m = IllegalStateException()
                    }
                } else {
                    mediaCodecAdapter.a()
                }
            }
        }
    }

    override fun run() {
        when (mode) {
            0 -> {
                // The player is cast to YouTubePlayer, and every registered listener receives
                // onReady with the same getInstance() value.
                val holder = target as PlayerHolder
                (holder.player as YouTubePlayer).getListeners().forEach { listener ->
                    listener.onReady(holder.player.getInstance())
                }
                return
            }
            1 -> {
                val player = target as YouTubePlayer
                player.loadUrl("javascript:pauseVideo()")
                return
            }
            2 -> {
                val context = target as l.b
                // Returns without loading anything when h is null on entry; this check uses the
                // lock d, which also guards each later use of h.
                synchronized(context.d) {
                    context.h ?: return
                }
                try {
                    // Any failure from here on, including a non-zero resultCode or a null typeface
                    // or buffer, is caught below and reported through h.a instead of h.b.
                    val loadFontsResponse: FontsContractCompat.FontInfo = context.d()
                    val resultCode = loadFontsResponse.resultCode
                    if (resultCode == 2) {
                        synchronized(context.d) {
                        }
                    }
                    // Only a resultCode of 0 continues, which is the value FontsContractCompat
                    // uses for a successful lookup.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val emojiCompatFromFont: n
                    try {
                        // Each trace section opened with beginSection is closed by endSection in a finally, so
                        // sections stay balanced even when building the typeface throws.
                        androidx.core.os.TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(
                            context.a_6, null, arrayOf(loadFontsResponse), 0)
                        val buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(context.a_6, null, loadFontsResponse.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            androidx.core.os.TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            emojiCompatFromFont = n(typeface, androidx.emoji2.text.m.a(buffer))
                        } finally {
                            androidx.core.os.TraceCompat.endSection()
                        }
                    } finally {
                        androidx.core.os.TraceCompat.endSection()
                    }
                    // h is read again under the lock with a safe call, so if it became null while
                    // the font was loading, the result is dropped.
                    synchronized(context.d) {
                        context.h?.b(emojiCompatFromFont)
                    }
                    // b() runs after both success and failure, so every path past the initial null
                    // check reaches it.
                    context.b()
                } catch (throwable: Throwable) {
                    synchronized(context.d) {
                        context.h?.a(throwable)
                    }
                    context.b()
                }
                return
            }
            3 -> {
                val home = target as Home
                home.backPressedOnce = false
                return
            }
            4 -> {
                val chat = target as Chat
                // When no request is in flight, isLoading is set before the request is sent, so
                // repeated runs send nothing until isLoading is cleared again; the reschedule
                // below happens either way, so polling continues.
                if (!chat.isLoading) {
                    chat.isLoading = true
                    chat.showProgress(true)
                    val message = chat.message
                    val callback = com.oblario.offers.chatsupp.MessagesCallback(chat)
                    ApiConfig.execute(chat, ChatRequest(chat, message, callback))
                }
                // The next poll delay is 5000 plus nextInt(5000), so it falls between 5000 and
                // 9999 ms; for example, a draw of 1234 posts Chat.pollRunnable after 6234 ms.
                Chat.handler.postDelayed(Chat.pollRunnable, (Random().nextInt(5000) + 5000).toLong())
                return
            }
            5 -> {
                val recordView = target as RecordView
                val recordEvent = recordView.recordListener
                if (recordEvent != null) {
                    // The end callback and the view reset are skipped once isStopped is true, and
                    // isStopped is set at the end, so a second run only stops the timer, clears
                    // the state and resets the button again.
                    if (!recordView.isStopped) {
                        (recordEvent as Chat.RecordCallback).onRecordEnd(true)
                    }
                }
                recordView.stopTimer()
                recordView.recordState.active = false
                if (!recordView.isStopped) {
                    recordView.resetViews(recordView.inputRow)
                }
                recordView.recordButton?.let {
                    recordView.resetButton(it)
                }
                recordView.isStopped = true
                return
            }
            6 -> {
                val scratcher = target as Scratcher
                Toast.makeText(scratcher, "Failed to load the card!", Toast.LENGTH_LONG).show()
                scratcher.finish()
                return
            }
            7 -> {
                val scratcherCat = target as ScratcherCat
                scratcherCat.loadingDialog.takeIf { it.isShowing }?.dismiss()
                return
            }
            8 -> {
                // Modes 8, 9, 11, 12 and 13 each cast target to the type named in their branch and
                // make a single call on it.
                val listener = target as r.b
                listener.a()
                return
            }
            9 -> {
                val player = target as q1
                player.c()
                return
            }
            10 -> {
                release()
                return
            }
            11 -> {
                val playerControlView = target as com.google.android.exoplayer2.ui.f
                playerControlView.j()
                return
            }
            12 -> {
                val materialTimePicker = target as c
                materialTimePicker.i()
                return
            }
            13 -> {
                val firebaseAppCheck = target as com.google.firebase.appcheck.internal.f
                com.google.firebase.appcheck.internal.f.a(firebaseAppCheck)
                return
            }
            else -> {
                // Any mode outside 0 to 13 lands here, so target must then be a FirebaseMessaging.
                val firebaseMessaging = target as FirebaseMessaging
                val firebaseApp = firebaseMessaging.d
                val applicationContext = firebaseApp.applicationContext
                val context = applicationContext ?: firebaseApp
                // Setup runs only while proxy_notification_initialized is false or absent in the
                // com.google.firebase.messaging preferences.
                if (!context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true and changes only when the manifest metadata
                    // holds firebase_messaging_notification_delegation_enabled; a
                    // NameNotFoundException leaves the default.
                    var delegationEnabled = true
                    try {
                        val pm = firebaseApp.applicationContext.packageManager
                        if (pm != null) {
                            val applicationInfo = pm.getApplicationInfo(firebaseApp.applicationContext.packageName, PackageManager.GET_META_DATA)
                            if (applicationInfo != null && applicationInfo.metaData != null) {
                                if (applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled =
                                        applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Keep the default when the package cannot be found.
                    }

                    // Below Android Q, only an already-completed task is created; on Q and later,
                    // v runs synchronously on this thread with the flag and a
                    // TaskCompletionSource.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Unit>(null)
                    } else {
                        val completionSource = TaskCompletionSource<Any>()
                        val runnable = v(firebaseApp, delegationEnabled, completionSource)
                        runnable.run()
                        completionSource.getTask()
                    }
                }
                return
            }
        }
    }
}
