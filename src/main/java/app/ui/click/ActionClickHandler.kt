/*
 * Maps the integer kind fixed at construction to one click action on the target object: closing a
 * screen, dismissing a dialog, toggling a fade, sharing a referral link, saving a preference,
 * raising a purchase quantity or showing a rewarded ad. Each branch casts target to the type that
 * kind expects, so a handler built with a mismatched pair throws ClassCastException when clicked.
 * The handler keeps no state of its own between clicks. Everything it reads or changes lives on
 * the target or on shared objects such as Home and GlobalAds.
 */
package app.ui.click

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.Toast

import androidx.activity.ScreenTask
import androidx.core.content.ContextCompat

import com.chartboost.sdk.impl.ScreenCallbacks
import com.oblario.offers.Home
import com.oblario.offers.R
import com.oblario.offers.Support
import com.oblario.offers.account.Deeplink
import com.oblario.offers.account.Gift
import com.oblario.offers.account.Login
import com.oblario.offers.account.LoginPhone
import com.oblario.offers.account.ProfileLoadCallback
import com.oblario.offers.account.Refs
import com.oblario.offers.account.Register
import com.oblario.offers.account.Settings
import com.oblario.offers.account.wHistory
import com.oblario.offers.chatsupp.Chat
import com.oblario.offers.games.GuessWord
import com.oblario.offers.games.Imagepuzzle
import com.oblario.offers.games.Jigsawpuzzle
import com.oblario.offers.games.Scratcher
import com.oblario.offers.games.ScratcherCat
import com.oblario.offers.games.Slot
import com.oblario.offers.games.Tournament
import com.oblario.offers.helper.PopupPreQuiz
import com.oblario.offers.offers.GlobalAds
import com.oblario.offers.offers.Offers
import com.oblario.offers.offers.Yt

import unnamed.ErrorInfo

class ActionClickHandler(val target: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 to 21 are matched explicitly. Any other value, negative ones included, falls to
        // the last branch, which dismisses Yt's infoDialog.
        when (kind) {
            0 -> {
                val ref = target as PlayerMenuHost
                // Flips the fade: a visible view animates to 0, and a hidden one animates to 1.
                ref.fade.animateTo(if (ref.fade.visible) .0f else 1f)
            }
            // Kinds 1 to 5 share this line. For kind 5 the country dialog is requested only while
            // shownCountryDialog is still null, so repeated taps do not call showDialog again.
            1 -> (target as Support).finish(); 2 -> (target as Deeplink.Callback).activity.finishAndRemoveTask(); 3 -> (target as Gift).giftDialog.dismiss(); 4 -> (target as Login).showLoginDialog(); 5 -> {
            val ref = target as LoginPhone
            if (ref.shownCountryDialog == null) {
                ref.showDialog()
            }
        }

            6 -> {
                val ref = target as ProfileLoadCallback
                val input = ref.profile.codeInput.text.toString()
                // Blank input is ignored. Otherwise editMode is set to 3 before updateField
                // receives the text.
                if (!input.isEmpty()) {
                    ref.profile.editMode = 3
                    ref.profile.updateField(input)
                }
            }

            7 -> {
                val ref = target as Refs
                // The referral link may not have loaded yet, so the click stops after a short
                // notice instead of sending a null link.
                if (ref.rwLink == null) {
                    Toast.makeText(ref, ref.getString(R.string.ref_link_not_ready), Toast.LENGTH_SHORT).show()
                    return
                }
                val msg =
                    ErrorInfo.begin("Join ").append(ref.getString(R.string.app_name)).append(":")
                        .toString()
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                // The send intent is pinned to a single package. If that app is absent,
                // startActivity throws ActivityNotFoundException, which the catch below turns into
                // a toast.
                intent.setPackage("org.telegram.messenger")
                intent.putExtra(Intent.EXTRA_SUBJECT, msg)
                intent.putExtra(Intent.EXTRA_TEXT, ref.rwLink)
                try {
                    ref.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(ref, "Telegram is not been installed.", Toast.LENGTH_LONG)
                        .show()
                }
            }

            // This mirrors kind 11 of ViewClickHandler. Here the B option is highlighted and is_hw
            // is stored as false, while that branch highlights A and stores true.
            8 -> (target as Register).finish(); 9 -> {
            val ref = target as Settings
            ref.optionB.setBackgroundResource(R.drawable.rc_blue)
            ref.optionA.setBackgroundResource(R.drawable.rc_colorprimary)
            ref.prefs.edit().putBoolean("is_hw", false).apply()
        }

            10 -> (target as wHistory).finish(); 11 -> {
            val ref = target as Chat
            // Depending on emojiView.a(), either the panel is hidden, or the emoji view is made
            // visible and the icon is tinted yellow_2 with SRC_IN.
            if (ref.emojiView.a()) {
                ref.hidePanel()
            } else {
                ref.emojiView.setVisibility(View.VISIBLE)
                val panel = ref.emojiView.a
                if (panel != null) {
                    panel.f()
                }
                ref.icon.setColorFilter(ContextCompat.getColor(ref, R.color.yellow_2), PorterDuff.Mode.SRC_IN)
            }
        }

            12 -> {
                val ref = target as GuessWord.Callback
                // The game is reset before the dialog that offered the reset is dismissed.
                ref.outer.resetGame()
                ref.outer.resetDialog.dismiss()
            }

            13 -> (target as Imagepuzzle).onBackPressed(); 14 -> (target as Jigsawpuzzle).resultDialog.dismiss(); 15 -> {
            val ref = target as Scratcher
            ref.extraDialog.dismiss()
            ref.finish()
        }

            16 -> {
                val ref = target as ScratcherCat
                // The next quantity must stay affordable, as for the slot's bet and the wheel's
                // multiplier. With balance 25, cost 10 and quantity 2, 25 < 30 refuses a third.
                if (ref.balance < ref.cost * (ref.quantity + 1)) {
                    Toast.makeText(ref, ref.getString(R.string.insufficient_balance), Toast.LENGTH_LONG).show()
                } else {
                    // If the check passes, for example with balance 30, cost 10 and quantity 2,
                    // the quantity becomes 3, the cost view shows 30 and the quantity view shows
                    // 3.
                    ref.quantity++
                    ref.costView.setText((ref.cost * ref.quantity).toString())
                    ref.qtyView.setText(ref.quantity.toString())
                }
            }

            17 -> (target as Slot).finish(); 18 -> (target as Tournament).quitDialog.dismiss(); 19 -> (target as PopupPreQuiz).finish(); 20 -> {
            val ref = target as Activity
            // When Home.rewardReady is set, a ScreenTask runs on the UI thread. Otherwise the
            // cached rewarded ad is shown once and cleared, so a second click cannot show the same
            // ad again.
            if (Home.rewardReady) {
                ref.runOnUiThread(ScreenTask(ref, 10))
            } else {
                val rewardedAd = GlobalAds.rewardedAd
                if (rewardedAd != null) {
                    rewardedAd.show(ref, ScreenCallbacks(ref, 6))
                    GlobalAds.rewardedAd = null
                }
            }
            // The banner is hidden on both paths, including when no ad was cached.
            GlobalAds.bannerView.setVisibility(View.GONE)
        }

            21 -> {
            val ref = target as Offers
            // Opens the Yt screen on top of Offers without finishing Offers.
            ref.startActivity(Intent(ref, Yt::class.java))
        }

            else -> (target as Yt).infoDialog.dismiss()
        }
    }
}
