/*
 * A single click listener class shared by many screens. The id fixed at construction picks a
 * branch in onClick, and that branch casts actionHost to the type it expects, so a mismatched pair
 * throws ClassCastException on click. The branches toggle player fullscreen, forward an emoji
 * click, close or open screens, validate and submit a registration form, and raise a wheel
 * multiplier. One branch steps back in a web view. Nothing is stored between clicks; each branch
 * reads and writes its host's fields directly. Any id outside 0 to 14 falls through to the last
 * branch.
 */
package app.ui.click

import android.content.Intent
import android.util.Patterns
import android.view.View
import com.sylavio.emojiview.view.AXEmojiImageView
import com.sylavio.emojiview.view.m
import com.oblario.offers.Home
import com.oblario.offers.R
import com.oblario.offers.Tos
import com.oblario.offers.account.Refs
import com.oblario.offers.account.Register
import com.oblario.offers.account.rHistory
import com.oblario.offers.chatsupp.ChatSupportHelper
import com.oblario.offers.games.GuessWord
import com.oblario.offers.games.Jigsawpuzzle
import com.oblario.offers.games.Lotto
import com.oblario.offers.games.LottoHistory
import com.oblario.offers.games.Slot
import com.oblario.offers.games.Wheel
import com.oblario.offers.helper.DialogHelper
import com.oblario.offers.helper.PopupPreQuiz
import com.oblario.offers.helper.Surf
import com.oblario.offers.offers.Offers
import com.oblario.offers.offers.PPVOffers
import app.player.listeners.FullscreenHelper

class ButtonClickListener(val actionHost: Any, val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        var error: String
        // Because id never changes, a given listener instance always runs the same branch.
        when (id) {
            0 -> {
                val host = actionHost as PlayerMenuHost
                // The toggle reads the helper's own isFullscreen flag. The helper must come from
                // FullscreenHelper's View constructor, because enterFullscreen and exitFullscreen
                // cast its lock to View.
                val fullscreenHelper: FullscreenHelper = host.playerView.fullscreenHelper

                if (fullscreenHelper.isFullscreen) {
                    fullscreenHelper.exitFullscreen()
                } else {
                    fullscreenHelper.enterFullscreen()
                }
            }
            1 -> run {
                val imageView = actionHost as AXEmojiImageView
                val emoji = imageView.d
                // When m is null nothing happens. Otherwise m is cast to m.a, and its a is called
                // with the view, d, n and false.
                imageView.m?.let { (it as m.a).a(imageView, emoji, imageView.n, false) }
            }
            2 -> run {
                unnamed.Guard.fail(actionHost)
            }
            3 -> {
                val tos = actionHost as Tos
                // When mustAccept is true the click does nothing and the screen stays open. Only
                // when it is false does this button close Tos.
                if (! tos.mustAccept) tos.finish()
            }
            4 -> {
                val refs = actionHost as Refs
                // Opens rHistory on top of Refs, which stays in the back stack.
                refs.startActivity(Intent(refs, rHistory::class.java))
            }
            5 -> {
                val register = actionHost as Register
                // The three inputs are copied into Register before any check, so the fields hold
                // the latest text even when validation fails. Each !! throws if an input's text is
                // null.
                register.name = register.nameInput.text!!.toString()
                register.email = register.emailInput.text!!.toString()
                register.password = register.passwordInput.text!!.toString()

                // validate password match
                val confirmPassword = register.passwordConfirmInput.text!!.toString()

                // A mismatch marks only the confirm field and stops. No other field is checked
                // until the two passwords are equal.
                if (register.password!! != confirmPassword) {
                    register.passwordConfirmInput.error = register.getString(R.string.pass_not_match)
                } else {
                    // The referral input is read only while no code is stored. Once a code is
                    // stored, this whole block is skipped.
                    if (register.referralCode == null) {
                        val referral = register.referralInput.text!!.toString()
                        // The referral field must be empty or exactly 13 characters. For example,
                        // 12 characters set invalid_ref_code and stop; 13 are accepted; 0 pass
                        // without storing anything.
                        if (referral.isNotEmpty() && referral.length != 13) {
                            register.referralInput.error = register.getString(R.string.invalid_ref_code)
                        } else {
                            // save
                            if (referral.length == 13) {
                                // The stored code persists even if a later check below fails.
                                // Later clicks then take the else branch and ignore edits to the
                                // referral field.
                                register.referralCode = referral
                            }
                            // continue
                            val email = register.email!!
                            val password = register.password!!
                            var hasError = false

                            // Checks run in order (name, email, password) and stop at the first
                            // failure, so only one field shows an error per click. Example: a
                            // 5-character password fails 5 < 8 and gets pass_min; 21 characters
                            // get pass_max; lengths 8 through 20 pass.
                            if (register.name.isEmpty()) {
                                error = register.getString(R.string.enter_name)
                                register.nameInput.error = error
                                hasError = true
                            } else if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                error = register.getString(R.string.invalid_email)
                                register.emailInput.error = error
                                hasError = true
                            } else if (password.isEmpty()) {
                                error = register.getString(R.string.enter_pass)
                                register.passwordInput.error = error
                                hasError = true
                            } else if (password.length < 8) {
                                error = register.getString(R.string.pass_min)
                                register.passwordInput.error = error
                                hasError = true
                            } else if (password.length > 20) {
                                error = register.getString(R.string.pass_max)
                                register.passwordInput.error = error
                                hasError = true
                            }

                            // submitRegistration is reached only when no check set an error.
                            if (! hasError) register.submitRegistration()
                        }
                    } else {
                        // continue
                        val email = register.email!!
                        val password = register.password!!
                        var hasError = false

                        // Same checks, order and messages as the branch above, used when a
                        // referral code is already stored.
                        if (register.name.isEmpty()) {
                            error = register.getString(R.string.enter_name)
                            register.nameInput.error = error
                            hasError = true
                        } else if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            error = register.getString(R.string.invalid_email)
                            register.emailInput.error = error
                            hasError = true
                        } else if (password.isEmpty()) {
                            error = register.getString(R.string.enter_pass)
                            register.passwordInput.error = error
                            hasError = true
                        } else if (password.length < 8) {
                            error = register.getString(R.string.pass_min)
                            register.passwordInput.error = error
                            hasError = true
                        } else if (password.length > 20) {
                            error = register.getString(R.string.pass_max)
                            register.passwordInput.error = error
                            hasError = true
                        }

                        if (! hasError) register.submitRegistration()
                    }
                }
            }
            6 -> run {
                // Only dismisses the dialog held by ChatSupportHelper; nothing else changes.
                val dialog = (actionHost as ChatSupportHelper).dialog
                dialog.dismiss()
            }
            7 -> run {
                val callback = actionHost as GuessWord.DialogCallback
                // The dialog is dismissed before continueGame runs, so the game resumes with it
                // closed.
                callback.guessWord.dialog.dismiss()
                callback.guessWord.continueGame()
            }
            8 -> run {
                val jigsawpuzzle = actionHost as Jigsawpuzzle
                // Goes through the activity's back handling, so whatever Jigsawpuzzle does on back
                // also happens here.
                jigsawpuzzle.onBackPressed()
            }
            9 -> {
                val lotto = actionHost as Lotto
                val intent = Intent(lotto, LottoHistory::class.java)
                // Started through historyLauncher, so any result LottoHistory sets is delivered to
                // the callback Lotto registered with it.
                lotto.historyLauncher.launch(intent)
            }
            10 -> {
                val slot = actionHost as Slot
                // Slot finishes right after starting Offers, so going back from Offers does not
                // return to Slot.
                slot.startActivity(Intent(slot, Offers::class.java))
                slot.finish()
            }
            11 -> run {
                // Home.balance is parsed as an Int on each click, and text that is not a number
                // throws NumberFormatException. The raise also needs the balance to cover cost
                // times the next multiplier and wheelView.canApply to accept it. For example, cost
                // 10, multiplier 2 and balance 25 fail, since 25 < 30.
                val wheel = actionHost as Wheel
                // The multiplier can only be raised while lastPrize is set below the current
                // multiplier.
                if (wheel.lastPrize != -1 && wheel.lastPrize < wheel.multiplier) {
                    // parse balance
                    val balance = java.lang.Integer.parseInt(Home.balance)
                    // check balance
                    if (balance  >= wheel.cost * (wheel.multiplier + 1) && wheel.wheelView.canApply(wheel.multiplier + 1)) {
                        // This branch changes only the multiplier, its label and the cost label;
                        // it takes no balance. A free-spin count equal to the multiplier also
                        // gives a cost of 0.
                        wheel.multiplier++
                        wheel.multiplyView.text = wheel.multiplier.toString() + "X"
                        // Free spins are not charged, e.g. cost 10, multiplier 3 and 1 free gives
                        // 20; once free ones exceed the multiplier, the cost is 0.
                        wheel.costView.text = (wheel.cost * (if (wheel.freeSpins > wheel.multiplier) 0 else wheel.multiplier - wheel.freeSpins)).toString()
                    }
                }
            }
            12 -> run {
                val listener = actionHost as DialogHelper.DialogListener
                // Hands the click to the listener's onAction; what happens next depends on that
                // implementation.
                listener.onAction()
            }
            13 -> run {
                val popupPreQuiz = actionHost as PopupPreQuiz
                // The launching screen receives result code 8 once this screen finishes.
                popupPreQuiz.setResult(8)
                popupPreQuiz.finish()
            }
            14 -> run {
                val surf = actionHost as Surf
                // Steps back in the WebView history only. With no history left, the click does
                // nothing and the screen stays open.
                if (surf.webView.canGoBack()) {
                    surf.webView.goBack()
                }
            }
            else -> run {
                // Every id not matched above, including negative ids and ids over 14, ends here
                // and expects a PPVOffers host.
                val ppvOffers = actionHost as PPVOffers
                ppvOffers.finish()
            }
        }
    }

}
