/*
 * Routes one click to a behaviour picked by the action number: 0 to 19 have branches, and any
 * other value falls to the last one. Each branch casts target to the type it needs and works on
 * that object's fields directly. The branches leave screens, share a referral link, open an image
 * picker behind a storage permission, run a two-step phone sign-in, start slot spins and request a
 * balance. The sign-in branch reads LoginPhone's step and awaitingInput fields. A target of the
 * wrong type for its action throws ClassCastException when clicked.
 */
package app.ui.click

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.oblario.offers.Home
import com.oblario.offers.MultiCallbackAdapter
import com.oblario.offers.R
import com.oblario.offers.Splash
import com.oblario.offers.account.Deeplink
import com.oblario.offers.account.Login
import com.oblario.offers.account.LoginPhone
import com.oblario.offers.account.PhoneVerifyCallback
import com.oblario.offers.account.Profile
import com.oblario.offers.account.Refs
import com.oblario.offers.account.StoragePermissionListener
import com.oblario.offers.chatsupp.MessageEditor
import com.oblario.offers.games.GameList
import com.oblario.offers.games.Imagepuzzle
import com.oblario.offers.games.Lotto
import com.oblario.offers.games.LottoHistory
import com.oblario.offers.games.Quiz
import com.oblario.offers.games.Scratcher
import com.oblario.offers.games.Slot
import com.oblario.offers.games.Tournament
import com.oblario.offers.games.Wheel
import com.oblario.offers.helper.Confetti
import com.oblario.offers.helper.DialogHelper
import com.oblario.offers.helper.Surf
import com.oblario.offers.offers.BalanceCallback
import com.facebook.internal.k0
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import org.eldatia.mintlib.DeviceInfo
import org.eldatia.mintlib.ApiConfig
import org.eldatia.mintlib.BalanceRequest
import org.eldatia.mintlib.ServerApi

class ClickRouter(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as PlayerMenuHost).run {
                // The click is forwarded to the host's own listener, with anchor passed as the
                // clicked view in place of v.
                clickListener.onClick(anchor)
            }
            1 -> (target as Deeplink.ResponseHandler).run {
                // Two stored values, keyed by entries of DeviceInfo.decodedStrings, are removed
                // before the restart.
                ServerApi.removeValue(deeplink, DeviceInfo.decodedStrings[45])
                ServerApi.removeValue(deeplink, DeviceInfo.decodedStrings[42])
                val intent = Intent(deeplink.applicationContext, Splash::class.java)
                // CLEAR_TASK together with NEW_TASK starts Splash as the root of a fresh task and
                // drops every activity of the old task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                deeplink.startActivity(intent)
                deeplink.finish()
            }
            2 -> (target as LoginPhone).run {
                // awaitingInput is cleared on both steps before the async work starts, so further
                // clicks do nothing while it stays false. Any step other than 1 or 2 does nothing.
                if (awaitingInput) {
                    if (step == 1) {
                        progressDialog?.show()
                        // The country prefix text goes in front of the typed digits. For example,
                        // "+1" and "555" give "+1555".
                        fullPhone = countryText + phoneInput.text.toString()
                        // commit writes synchronously, so the country code is stored before
                        // verification begins.
                        Login.preferences.edit().putString("cc", countryCode).commit()
                        // The watcher is removed, so later edits of this field no longer reach
                        // phoneWatcher.
                        phoneInput.removeTextChangedListener(phoneWatcher)
                        awaitingInput = false

                        try {
                            val authBuilder = PhoneAuthOptions.newBuilder(auth)
                            authBuilder.setPhoneNumber(fullPhone)
                            // Verification times out after 60 seconds, and PhoneVerifyCallback
                            // gets its results.
                            authBuilder.setTimeout(60L, TimeUnit.SECONDS)
                            authBuilder.setActivity(this)
                            authBuilder.setCallbacks(PhoneVerifyCallback(this))
                            PhoneAuthProvider.verifyPhoneNumber(authBuilder.build())
                        } catch (e: Exception) {
                            val shownDialog = progressDialog
                            if (shownDialog != null && shownDialog.isShowing) {
                                shownDialog.dismiss()
                            }
                            Toast.makeText(this,
                                "Cannot verify the number at this time!",
                                Toast.LENGTH_LONG).show()
                            finish()
                        }
                    } else if (step == 2) {
                        val code = phoneInput.text.toString()
                        // A code of any length other than 6 is refused before awaitingInput is
                        // cleared, so the user can type it again.
                        if (code.length != 6) {
                            Toast.makeText(this, getString(R.string.invalid_verif_code),
                                Toast.LENGTH_LONG).show()
                            return
                        }
                        progressDialog?.show()
                        awaitingInput = false
                        // The credential pairs the stored verificationId with the typed code. The
                        // sign-in result goes to MultiCallbackAdapter built with 1, cast without a
                        // check to OnCompleteListener.
                        auth.signInWithCredential(
                            PhoneAuthProvider.getCredential(verificationId, code))
                            .addOnCompleteListener(this, MultiCallbackAdapter(this, 1) as OnCompleteListener<AuthResult>)
                    }
                }
            }
            3 -> (target as Profile).run {
                // Below API 23, permissions are granted at install, so the picker opens at once.
                // From API 23 on, it opens only when write storage access is already granted.
                if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    val pick = Intent(Intent.ACTION_PICK)
                    pick.type = "image/*"
                    pickImageLauncher.launch(pick)
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    val alert = AlertDialog.Builder(this)
                    alert.setTitle("Permission Needed")
                        .setMessage("Rationale")
                        .setPositiveButton(android.R.string.ok,
                            StoragePermissionListener(this))
                    alert.create().show()
                } else {
                    ActivityCompat.requestPermissions(this,
                        arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"), 131)
                }
            }
            4 -> (target as Refs).run {
                val shareLink = rwLink
                if (shareLink == null) {
                    Toast.makeText(this, getString(R.string.ref_link_not_ready),
                        Toast.LENGTH_SHORT).show()
                    return
                }
                // This share path has one fallback: a toast when the WhatsApp app is missing. It
                // never tries a browser.
                val whatsapp = Intent(Intent.ACTION_SEND)
                whatsapp.type = "text/plain"
                whatsapp.setPackage("com.whatsapp")
                whatsapp.putExtra(Intent.EXTRA_SUBJECT, "Join " + getString(R.string.app_name) + ":")
                whatsapp.putExtra(Intent.EXTRA_TEXT, shareLink)
                try {
                    startActivity(whatsapp)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Whatsapp is not been installed.",
                        Toast.LENGTH_LONG).show()
                }
            }
            5 -> (target as MessageEditor).run {
                dialog.dismiss()
                inputField.setText(text)
                // Setting the selection at text.length puts the cursor after the restored text.
                // SHOW_IMPLICIT only asks for the keyboard, and the system may decline.
                inputField.setSelection(text.length)
                inputField.requestFocus()
                inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
            }
            6 -> (target as GameList).run {
                finish()
            }
            7 -> (target as Imagepuzzle).run {
                quitDialog.dismiss()
                finish()
            }
            8 -> (target as Lotto).run {
                // onBackPressed is used instead of finish, so the screen's own back handling runs.
                onBackPressed()
            }
            9 -> (target as LottoHistory).run {
                finish()
            }
            10 -> (target as Quiz).run {
                finish()
            }
            11 -> (target as Scratcher).run {
                onBackPressed()
            }
            12 -> (target as Slot).run {
                // A spin starts only when the reels are idle and ready is true. ready is cleared
                // after each start, so repeated clicks do not start a second spin.
                if (!slotView.animating) {
                    // Free spins skip the balance and chance checks and always spin at bet level
                    // 1.
                    if (freeSpins > 0) {
                        if (ready) {
                            startButton.startAnimation(pulseAnimation)
                            slotView.startSpin(spinSpeed, 1)
                            ready = false
                        }
                    } else {
                        // A stake above the balance ends the click silently. For example, betLevel
                        // 2 with spinCost 25 needs a balance of at least 50, so a balance of 40
                        // does nothing.
                        if (betLevel * spinCost > Home.balance.toInt()) {
                            return
                        }
                        if (remainingChances <= 0) {
                            Toast.makeText(this, getString(R.string.no_more_chance),
                                Toast.LENGTH_LONG).show()
                        } else {
                            if (ready) {
                                // The chance count, balance and views change only after every
                                // check passes, so a refused click leaves them as they were.
                                remainingChances -= 1
                                chancesView.text =
                                    getString(R.string.available_chances) + " " + remainingChances
                                startButton.startAnimation(pulseAnimation)
                                // For example, a balance of 500 with betLevel 2 and spinCost 25
                                // becomes 450. Home.balance stores that result as a string.
                                val balance = (Home.balance.toInt() - betLevel * spinCost).toString()
                                Home.balance = balance
                                balanceView.text = balance
                                slotView.startSpin(spinSpeed, betLevel)
                                ready = false
                            }
                        }
                    }
                }
            }
            13 -> (target as Tournament).run {
                finish()
            }
            14 -> (target as Wheel).run {
                onBackPressed()
            }
            15 -> (target as Confetti).run {
                finish()
            }
            16 -> (target as DialogHelper.ActionHandler).perform()
            17 -> (target as Surf).dialog.dismiss()
            18 -> (target as com.oblario.offers.offers.APIOffers).run {
                finish()
            }
            19 -> (target as com.oblario.offers.offers.Offers).run {
                // The label shows the checking text on every click, but requested lets only the
                // first click send a BalanceRequest. This branch never clears requested.
                balanceLabelView.text = getString(R.string.checking)
                if (!requested) {
                    requested = true
                    val preferences = Home.preferences
                    val callback = BalanceCallback(this)
                    // A preference keyed by a decodedStrings entry, read as true when absent,
                    // becomes "1" or "0" in the request.
                    val isPlain = preferences.getBoolean(
                        DeviceInfo.decodedStrings[34], true)
                    val heavyLoad = if (isPlain) "1" else "0"
                    ApiConfig.execute(this,
                        BalanceRequest(this, heavyLoad, callback))
                }
            }
            else -> (target as k0).run {
                // Every action outside 0 to 19 casts target to k0 and calls cancel.
                cancel()
            }
        }
    }
}
