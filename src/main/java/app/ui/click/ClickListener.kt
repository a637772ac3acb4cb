/*
 * Handles a view click by running one action chosen by the integer type fixed at construction,
 * with target cast to the class that type expects. Each branch works only with that target's own
 * fields and methods: it closes dialogs, resets game state, edits the chat block list, copies a
 * referral link, opens a file picker, queues a download or starts a Facebook login. The caller
 * must pair each type with a target of the matching class, because a mismatch fails the cast with
 * ClassCastException only when the click arrives. Types 0 and 2 through 18 have their own
 * branches, and any other value, 1 included, is handled as a download for a Surf target.
 */
package app.ui.click

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.oblario.offers.Home
import com.oblario.offers.R
import com.oblario.offers.account.Gift
import com.oblario.offers.account.Login
import com.oblario.offers.account.LoginPhone
import com.oblario.offers.account.Profile
import com.oblario.offers.account.Refs
import com.oblario.offers.account.Settings
import com.oblario.offers.account.SettingsDialogCallback
import com.oblario.offers.account.NameUpdateListener
import com.oblario.offers.account.FacebookLoginCallback
import com.oblario.offers.chatsupp.ChatAdapter
import com.oblario.offers.chatsupp.ChatAttachHandler
import com.oblario.offers.games.Imagepuzzle
import com.oblario.offers.games.Jigsawpuzzle
import com.oblario.offers.games.Lotto
import com.oblario.offers.games.Quiz
import com.oblario.offers.games.ScratcherCat
import com.oblario.offers.games.Slot
import com.oblario.offers.games.Wheel
import com.oblario.offers.games.ScratcherCatCallback
import com.oblario.offers.helper.Confetti
import com.oblario.offers.helper.Surf
import com.oblario.offers.helper.AppSettings
import com.oblario.offers.helper.DialogHelper
import com.oblario.offers.offers.Offers
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.facebook.login.l
import com.facebook.login.n
import com.facebook.login.o
import com.facebook.login.p
import com.facebook.login.t
import org.json.JSONException
import org.json.JSONObject
import org.eldatia.mintlib.ApiConfig
import org.eldatia.mintlib.ScratchRequest
import java.util.Arrays
import java.util.UUID

/**
 * Holds the target object and the branch number, both exposed as JVM fields so Java callers read
 * them directly. Neither can be changed after construction, so one instance always performs the
 * same action.
 */
class ClickListener(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read, and every branch acts on target alone. Exceptions thrown
     * in a branch, such as FacebookException or NumberFormatException, are not caught here and
     * leave the click handler.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> run {
                val listener =
                    target as PlayerMenuHost
                // Forwards the click to the host's own listener and passes the host's view to it,
                // not the view that was actually clicked.
                listener.clickListener.onClick(listener.view)
            }

            2 -> run {
                val gift = target as Gift
                gift.finish()
            }

            3 -> run {
                val login = target as Login
                // Start the Facebook login with read permissions
                val requestCodeField = CallbackManagerImpl.c.Login
                val loginManager = LoginManager.a()
                val permissions = Arrays.asList("email", "public_profile")
                // Each requested permission is checked before any request is built. If the check
                // flags one, the whole click throws, so nothing is logged, registered or started.
                for (permission in permissions) {
                    if (LoginManager.a_2.a(permission)) {
                        throw FacebookException(
                            "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                        )
                    }
                }
                val loginRequest = l(permissions)
                Log.w(
                    LoginManager.h_3,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                )
                // S256 is tried first. If deriving the challenge from loginRequest.c_3 throws
                // FacebookException, the branch falls back to PLAIN and sends that same value
                // unchanged as the challenge.
                var pkceVerifier = com.facebook.login.a_2.S256
                var challenge: String
                try {
                    challenge = t.a(loginRequest.c_3)
                } catch (e: FacebookException) {
                    pkceVerifier = com.facebook.login.a_2.PLAIN
                    challenge = loginRequest.c_3
                }
                // A new random UUID goes into each request, so two clicks build two distinct
                // requests even when every other argument is the same.
                val request = LoginClient.Request(
                    loginManager.a,
                    loginRequest.a.toSet(),
                    loginManager.b_3,
                    loginManager.d_3,
                    FacebookSdk.b(),
                    UUID.randomUUID().toString(),
                    loginManager.e_3,
                    loginRequest.b,
                    loginRequest.c_3,
                    challenge,
                    pkceVerifier
                )
                request.f_3 = AccessToken.c.c()
                request.j = null

                request.k_2 = false
                request.m = false
                request.n = false

                val loginLogger = LoginManager.b.a.a(login)
                if (loginLogger != null) {
                    // request.m was just set to false, so on this path the event name is always
                    // fb_mobile_login_start.
                    val eventName: String = if (request.m) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // Logging runs only when a logger exists and the crash-shield check passes.
                    // Any Throwable inside is handed to the shield instead of escaping. A
                    // JSONException only drops the extras, and the event is still sent with the
                    // bundle as built so far.
                    if (!com.facebook.internal.instrument.crashshield.a_2.b(loginLogger)) {
                        try {
                            val bundle = n.a_2.a(request.e)
                            try {
                                val json = JSONObject()
                                json.put("login_behavior", request.a.toString())
                                json.put("request_code", requestCodeField.a())
                                json.put("permissions", TextUtils.join(",", request.b))
                                json.put("default_audience", request.c.toString())
                                json.put("isReauthorize", request.f_3)
                                val facebookVersion: String? = loginLogger.c
                                if (facebookVersion != null) {
                                    json.put("facebookVersion", facebookVersion)
                                }
                                val loginTargetApp = request.l
                                if (loginTargetApp != null) {
                                    json.put("target_app", loginTargetApp.a)
                                }
                                val jsonText: String = json.toString()
                                bundle.putString("6_extras", jsonText)
                            } catch (unused: JSONException) {
                            }
                            loginLogger.b.a(bundle, eventName)
                        } catch (th: Throwable) {
                            com.facebook.internal.instrument.crashshield.a_2.a(loginLogger, th)
                        }
                    }
                }
                val requestCode = requestCodeField.a()
                val staticCallback = p(loginManager)
                // The static callback is added under the CallbackManagerImpl.b lock and only if no
                // callback exists yet for this request code, so repeated clicks keep the first
                // registration.
                synchronized(CallbackManagerImpl.b) {
                    val staticCallbacks = CallbackManagerImpl.c
                    if (!staticCallbacks.containsKey(requestCode)) {
                        staticCallbacks.put(requestCode, staticCallback)
                    }
                }
                val intent = Intent()
                intent.setClass(
                    FacebookSdk.a(),
                    FacebookActivity::class.java
                )
                intent.action = request.a.toString()
                val extras =
                    Bundle()
                extras.putParcelable(
                    "request",
                    request
                )
                intent.putExtra(
                    "com.facebook.LoginFragment:Request",
                    extras
                )
                // Starting counts only when the package manager resolves the intent and
                // startActivityForResult does not throw ActivityNotFoundException. Otherwise the
                // failure is reported through LoginManager.b with an ERROR result and this
                // request, and the same exception is then thrown.
                var started = false
                if (FacebookSdk.a().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        login.startActivityForResult(
                            intent,
                            requestCodeField.a()
                        )
                        started = true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                if (!started) {
                    val exception =
                        FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    LoginManager.b(
                        login, LoginClient.Result.a_2.ERROR, null, exception,
                        false, request
                    )
                    throw exception
                }
                // When the debug setting equals "1", the SDK flag is set and INCLUDE_ACCESS_TOKENS
                // is added to the behavior set. GRAPH_API_DEBUG_WARNING is added only when
                // GRAPH_API_DEBUG_INFO is already present. The set is changed while its own lock
                // is held, and this runs only after the activity has been started.
                if ("1" == AppSettings.getString("debug")) {
                    FacebookSdk.i = true
                    val behaviors = FacebookSdk.b_3
                    synchronized(behaviors) {
                        behaviors.add(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
                        if (behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                            if (!behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_WARNING)) {
                                behaviors.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
                            }
                        }
                    }
                }

                // Register the login result callback
                login.callbackManager = CallbackManagerImpl()
                // Each click replaces login.callbackManager with a new instance, so any earlier
                // manager and its registrations are dropped. The wrapper around
                // FacebookLoginCallback is then stored in that new instance under the same request
                // code used for the start.
                val callbackLoginManager = LoginManager.a()
                val manager = login.callbackManager
                val callback = FacebookLoginCallback(login)
                if (manager !is CallbackManagerImpl) {
                    throw FacebookException(
                        "Unexpected CallbackManager, please use the provided Factory."
                    )
                }
                manager.a.put(
                    requestCodeField.a(),
                    o(callbackLoginManager, callback)
                )
            }

            4 -> run {
                val loginPhone = target as LoginPhone
                loginPhone.dialog.dismiss()
            }

            5 -> run {
                val profile = target as Profile
                // editMode is set to 2 before the checks below, so on this path the change-name
                // title and label are always applied.
                profile.editMode = 2
                // The dialog is built and wired only once, and the NameUpdateListener is attached
                // at that time. Later clicks reuse the same dialog and clear its input, so a
                // previous entry does not show again.
                if (profile.editDialog == null) {
                    profile.editDialog =
                        DialogHelper.createDialog(
                            profile, R.layout.dialog_profile,
                            0.6f
                        )
                    profile.editDialog.setCancelable(true)
                    profile.editDialog.setCanceledOnTouchOutside(true)
                    val titleView =
                        profile.editDialog.findViewById<TextView>(R.id.dialog_profile_titleView)!!
                    val inputLabel =
                        profile.editDialog.findViewById<TextView>(R.id.dialog_profile_inputView)!!
                    if (profile.editMode == 2) {
                        titleView.text = profile.getString(R.string.change_name)
                        inputLabel.text = profile.getString(R.string.enter_name)
                    }
                    val input = profile.editDialog.findViewById<EditText>(R.id.dialog_profile_inputEdit)!!
                    val btn = profile.editDialog.findViewById<Button>(R.id.dialog_profile_btn)!!
                    btn.setOnClickListener(NameUpdateListener(profile, btn, input))
                } else {
                    val titleView =
                        profile.editDialog.findViewById<TextView>(R.id.dialog_profile_titleView)!!
                    val inputLabel =
                        profile.editDialog.findViewById<TextView>(R.id.dialog_profile_inputView)!!
                    val input = profile.editDialog.findViewById<EditText>(R.id.dialog_profile_inputEdit)!!
                    input.setText("")
                    if (profile.editMode == 2) {
                        titleView.text = profile.getString(R.string.change_name)
                        inputLabel.text = profile.getString(R.string.enter_name)
                    }
                }
                profile.editDialog.show()
            }

            6 -> run {
                val refs = target as Refs
                // The copy runs only when rwLink is set, but the copied text is whatever
                // refUrlView currently shows, not rwLink itself.
                if (refs.rwLink != null) {
                    val clipboard =
                        refs.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(
                        "ReferralLink",
                        refs.refUrlView.text.toString()
                    )
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(refs, refs.getString(R.string.ref_link_copied), Toast.LENGTH_LONG)
                        .show()
                }
            }

            7 -> run {
                val settings = target as Settings
                // The dialog shows the settings message, and its outcome is passed to a
                // SettingsDialogCallback that holds the same Settings target.
                DialogHelper.show(
                    settings, settings.message,
                    SettingsDialogCallback(settings)
                )
            }

            8 -> run {
                val attachHandler = target as ChatAttachHandler

                // With three or more entries in uploads, the click only shows the please-wait
                // toast. With zero to two entries it goes on to open the picker.
                if (attachHandler.chat.uploads.size > 2) {
                    Toast.makeText(
                        attachHandler.chat,
                        attachHandler.chat.getString(R.string.please_wait),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val context = attachHandler.chat
                    // Below API 23 permissions are granted at install, so the picker opens at
                    // once. From API 23 on, it opens only if WRITE_EXTERNAL_STORAGE is already
                    // granted. Otherwise both storage permissions are requested with code 131, and
                    // the picker is not opened on this click.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val pick = Intent(Intent.ACTION_PICK)
                            pick.type = "image/* audio/*"
                            context.pickLauncher.launch(pick)
                        } else {
                            ActivityCompat.requestPermissions(
                                context,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                131
                            )
                        }
                    } else {
                        val pick = Intent(Intent.ACTION_PICK)
                        pick.type = "image/* audio/*"
                        context.pickLauncher.launch(pick)
                    }
                }
            }

            9 -> run {
                val chatAdapter = target as ChatAdapter

                if (chatAdapter.selectedUser != null) {
                    // blockedList holds user ids, each followed by "||". To unblock, "||" is put
                    // in front so the first entry also matches "||id||", the match is replaced by
                    // "||", and the two added characters are stripped. For example, "a||b||" with
                    // "a" selected becomes "||a||b||", then "||b||", then "b||". To block, "id||"
                    // is appended.
                    if (chatAdapter.isBlocked(chatAdapter.selectedUser)) {
                        chatAdapter.blockedList =
                            "||${chatAdapter.blockedList}".replace("||${chatAdapter.selectedUser}||", "||").substring(2)
                    } else {
                        chatAdapter.blockedList =
                            "${chatAdapter.blockedList}${chatAdapter.selectedUser}||"
                    }
                    // The new list is saved under "cblk" with commit, which writes synchronously,
                    // and then the adapter is refreshed. The options dialog is closed whether or
                    // not a user was selected.
                    Home.preferences.edit()
                        .putString(
                            "cblk",
                            chatAdapter.blockedList
                        ).commit()
                    chatAdapter.notifyDataSetChanged()
                }
                chatAdapter.optionsDialog.dismiss()
            }

            10 -> run {
                val imagepuzzle = target as Imagepuzzle
                imagepuzzle.congratsDialog.dismiss()
            }

            11 -> run {
                val jigsaw = target as Jigsawpuzzle
                jigsaw.resultDialog.dismiss()
            }

            12 -> run {
                val lotto = target as Lotto
                // Clears the picked count and the text of every number view, which resets the
                // selection without changing anything else on the screen.
                lotto.picked = 0
                for (i in lotto.numberViews.indices) {
                    lotto.numberViews[i].text = ""
                }
            }

            13 -> run {
                val quiz = target as Quiz
                // answered is cleared before nextQuestion runs, and the dialog closes only after
                // the next question has been loaded.
                quiz.answered = false
                quiz.nextQuestion()
                quiz.dialog.dismiss()
            }

            14 -> run {
                val scratcherCat = target as ScratcherCat
                // A quantity of 0 makes this click do nothing. Otherwise the shown value replaces
                // quantity before the request is sent.
                if (scratcherCat.quantity != 0) {
                    scratcherCat.purchaseDialog.dismiss()
                    scratcherCat.loadingDialog.show()
                    // parseInt throws NumberFormatException if qtyView does not hold an integer.
                    // By that point the purchase dialog is already closed and the loading dialog
                    // is showing.
                    val prize = Integer.parseInt(scratcherCat.qtyView.text.toString())
                    scratcherCat.quantity = prize
                    // The request carries itemId and the parsed value, and its result goes to a
                    // ScratcherCatCallback that holds the same screen.
                    ApiConfig.execute(
                        scratcherCat, ScratchRequest(
                            scratcherCat, scratcherCat.itemId, prize, ScratcherCatCallback(
                                scratcherCat
                            )
                        )
                    )
                }
            }

            15 -> run {
                val slot = target as Slot
                // Home.balance is parsed on every click, and a step up is allowed only if the next
                // bet level stays affordable. For example, cost 10, level 2 and balance "30"
                // give (2+1)*10 = 30 <= 30, so the level becomes 3 and the cost view shows 30.
                if ((slot.betLevel + 1) * slot.spinCost <= Integer.parseInt(Home.balance)) {
                    slot.betLevel++
                    slot.useView.text =
                        (slot.betLevel * slot.spinCost).toString()
                    // The potential win is scaled by the same new level. For example, with maxWin
                    // 50 at level 3 the win view shows 150.
                    slot.winView.text = (slot.betLevel * slot.maxWin).toString()
                } else {
                    Toast.makeText(
                        slot,
                        slot.getString(R.string.insufficient_balance),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            16 -> run {
                val wheel = target as Wheel
                // Opens the Offers screen on top of the wheel without finishing the wheel screen.
                wheel.startActivity(Intent(wheel, Offers::class.java))
            }

            17 -> run {
                val confetti = target as Confetti
                val intent = Intent()
                // The returned intent carries btn set to true, and its result code is taken from
                // confetti.resultCode. setResult is called before finish so the result is
                // delivered when the screen closes.
                intent.putExtra("btn", true)
                confetti.setResult(confetti.resultCode, intent)
                confetti.finish()
            }

            18 -> run {
                val dialogCallback = target as DialogHelper.DialogCallback
                // Only the positive action runs here. This branch never calls any negative path.
                dialogCallback.onPositive()
            }

            else -> run {
                // Every type not matched above, including 1, ends up here, so target must be a
                // Surf.
                val surf = target as Surf

                surf.dialog.dismiss()
                val request = DownloadManager.Request(Uri.parse(surf.downloadUrl))
                request.setMimeType(surf.mimeType)
                // The cookies that CookieManager holds for the URL and the page's user agent are
                // copied into the request headers, so the download is made with the same session
                // values as the page.
                val cookies = CookieManager.getInstance().getCookie(surf.downloadUrl)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", surf.userAgent)
                request.setDescription("Downloading file...")
                request.setTitle(surf.fileName)
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) //Notify client once download is completed!
                // The file is saved under surf.fileName in the public Downloads directory, and
                // that name is also the notification title.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    surf.fileName
                )
                val dm: DownloadManager =
                    surf.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue passes the request to the system DownloadManager and returns at once.
                // The toast confirms only that the download was queued, not that it finished.
                dm.enqueue(request)
                Toast.makeText(surf.applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
            }
        }
    }
}
