/*
 * Routes one click to a behaviour picked by the action number given at construction: numbers 0 to
 * 19 each have a branch, and any other value falls to the last branch. Each branch casts the
 * stored target to the type it expects, then reads and changes that object's own state, such as
 * dialogs, counters, busy flags and cached maps. Several branches hand work to ApiConfig.execute
 * with a request object whose callback gets the reply. The only link between an action number and
 * a target type is the cast, so a listener built with a mismatched pair throws ClassCastException
 * when clicked.
 */
package app.ui.click

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.widget.Toast
import com.oblario.offers.Home
import com.oblario.offers.R
import com.oblario.offers.account.Deeplink
import com.oblario.offers.account.LoginPhone
import com.oblario.offers.account.Profile
import com.oblario.offers.account.ProfileUpdateCallback
import com.oblario.offers.account.Refs
import com.oblario.offers.account.Settings
import com.oblario.offers.account.wHistory
import com.oblario.offers.chatsupp.Chat
import com.oblario.offers.games.Imagepuzzle
import com.oblario.offers.games.Jigsawpuzzle
import com.oblario.offers.games.Quiz
import com.oblario.offers.games.Scratcher
import com.oblario.offers.games.ScratcherCallback
import com.oblario.offers.games.ScratcherCat
import com.oblario.offers.games.Tournament
import com.oblario.offers.games.Wheel
import com.oblario.offers.games.WheelCallback
import com.oblario.offers.helper.AppSettings
import com.oblario.offers.helper.GlobalMsg
import com.oblario.offers.helper.PushMsg
import com.oblario.offers.offers.Offers
import com.oblario.offers.offers.Yt
import org.eldatia.mintlib.ApiRequest
import org.eldatia.mintlib.ApiConfig
import org.eldatia.mintlib.JigsawStartRequest
import org.eldatia.mintlib.WheelAnimatorListener
import org.eldatia.mintlib.WheelView

/**
 * target is kept as Any and cast again on every click, and action never changes after
 * construction.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so every branch works only on target.
     */
    override fun onClick(v: View?) {
        when (action) {
            // The host's playing flag picks which of the player's two calls runs.
            0 -> (target as PlayerMenuHost).let { host -> if (host.playing) host.player.a() else host.player.b() }
            // finishAndRemoveTask closes the deeplink activity and also removes its task from the
            // recent tasks list.
            1 -> (target as Deeplink.ResponseHandler).deeplink.finishAndRemoveTask()
            2 -> (target as LoginPhone).onActionClick()
            // The confirmation dialog is closed before the loading dialog opens, so only one of
            // them shows while the me/del request runs. ProfileUpdateCallback gets the reply.
            3 -> (target as Profile).run {
                deleteDialog.dismiss()
                loadingDialog.show()
                ApiConfig.execute(this,
                    ApiRequest(this, "me/del", true, ProfileUpdateCallback(this)))
            }
            4 -> (target as Refs).run {
                val shareLink = rwLink
                // A null rwLink ends the click with a short toast, so no share intent is ever
                // built without a link.
                if (shareLink == null) {
                    Toast.makeText(this, getString(R.string.ref_link_not_ready),
                        Toast.LENGTH_SHORT).show()
                    return
                }
                val facebook = Intent(Intent.ACTION_SEND)
                facebook.type = "text/plain"
                facebook.setPackage("com.facebook.katana")
                facebook.putExtra(Intent.EXTRA_SUBJECT, "Join " + getString(R.string.app_name) + ":")
                facebook.putExtra(Intent.EXTRA_TEXT, shareLink)
                // Sharing falls back in order: the Facebook app, then Facebook Lite, then the web
                // sharer in a browser. Each later step runs only when the step before it threw
                // ActivityNotFoundException.
                try {
                    startActivity(facebook)
                } catch (firstFailure: ActivityNotFoundException) {
                    try {
                        facebook.setPackage("com.facebook.lite")
                        startActivity(facebook)
                    } catch (secondFailure: ActivityNotFoundException) {
                        // The web fallback places the same link in the sharer's u query value.
                        val browser = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/sharer/sharer.php?u=$shareLink"))
                        startActivity(browser)
                    }
                }
            }
            5 -> (target as Settings).run {
                // Both caches are replaced with new empty maps instead of clearing the old ones,
                // so every cached list and item is dropped at once.
                AppSettings.listCache = HashMap()
                AppSettings.itemCache = HashMap()
                Toast.makeText(this, getString(R.string.session_cleared), Toast.LENGTH_LONG).show()
            }
            6 -> (target as wHistory).run {
                finish()
            }
            7 -> (target as Chat).onActionClick()
            8 -> (target as Dialog).dismiss()
            9 -> (target as Imagepuzzle).quitDialog.dismiss()
            10 -> (target as Jigsawpuzzle).run {
                // A new jigsaw request is started on the board's context, and then the result
                // dialog is closed.
                ApiConfig.execute(board.context, JigsawStartRequest(board))
                resultDialog.dismiss()
            }
            11 -> (target as Quiz).run {
                quizDialog.dismiss()
                finish()
            }
            12 -> (target as Scratcher).run {
                extraDialog.dismiss()
                // locked blocks a second scratcher request after the first. It is set before the
                // request is sent, and this branch never clears it.
                if (!locked) {
                    locked = true
                    // The loading dialog is shown only when it is not already showing.
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                    val gameId = id
                    val cb = ScratcherCallback(this)
                    ApiConfig.execute(this,
                        org.eldatia.mintlib.ScratcherRequest(this, gameId, cb))
                }
            }
            13 -> (target as ScratcherCat).run {
                // The quantity never drops below 1. For example, a quantity of 3 at a cost of 50
                // becomes 2, and the cost shows 100.
                if (quantity > 1) {
                    quantity--
                    costView.text = (cost * quantity).toString()
                    qtyView.text = quantity.toString()
                }
            }
            14 -> (target as Tournament).run {
                quitDialog.dismiss()
                finish()
            }
            15 -> (target as Wheel).run {
                // busy gates the press animation and the whole spin, and it is checked again below
                // just before the spin starts.
                if (!wheelView.busy) {
                    startButton.startAnimation(pressAnimation)
                    // A playCount of 0 only shows a toast and changes no state.
                    if (playCount == 0) {
                        Toast.makeText(this, getString(R.string.try_tomorrow),
                            Toast.LENGTH_LONG).show()
                    } else {
                        // The shown balance already takes the spin's stake: the multiplier less
                        // the free ones, times cost. For example, a balance of 1000 with
                        // multiplier 3, freeSpins 1 and cost 10 shows 980; with freeSpins at or
                        // above the multiplier it shows unchanged.
                        balanceView.text = (
                            Home.balance.toInt() -
                                (if (freeSpins <= multiplier) multiplier - freeSpins else 0) * cost).toString()
                        // Only balanceView shows the deducted amount. Home.balance keeps its value
                        // here.
                        val wheelView = wheelView
                        // A wheel with no segments cannot spin. The branch reaches the owning
                        // Wheel through the view's callback, marks it outOfSpins and shows
                        // messages[1] as a toast.
                        if (wheelView.segmentCount == 0) {
                            val callback = wheelView.callback
                            val message = WheelView.messages[1]
                            val wheel = (callback as WheelCallback).wheel
                            wheel.outOfSpins = true
                            Toast.makeText(wheel, message, Toast.LENGTH_LONG).show()
                        } else if (!wheelView.busy) {
                            wheelView.busy = true
                            // The animator and its listener are created on the first spin and
                            // reused on later spins.
                            if (wheelView.animator == null) {
                                wheelView.animatorListener = WheelAnimatorListener(wheelView)
                                wheelView.animator = wheelView.animate().setListener(wheelView.animatorListener)
                            }
                            // Normalise the current angle so the spin always starts within one turn
                            val startAngle = wheelView.rotation % 360.0f
                            // Writing the reduced angle back keeps the wheel where it appears
                            // while shrinking the number. For example, 450 becomes 90, and a
                            // negative angle keeps its sign.
                            wheelView.rotation = startAngle
                            // rotation(720) animates to an absolute angle, so the turn covered is
                            // 720 minus the start angle. The duration is 4000 ms at angle 0; at 90
                            // it is 4000 - 16 = 3984, since 90*360/2000 = 16.2 is cut to 16.
                            wheelView.animator.setInterpolator(AnticipateInterpolator(0.5f))
                                .setDuration((4000 - (startAngle * 360.0f / 2000.0f).toInt()).toLong())
                                .rotation(720.0f).start()
                            // For any start angle between -360 and 360, the duration stays between
                            // 3936 and 4064 ms. The end runnable, posted at 5000 ms, therefore
                            // runs after the animation.
                            wheelView.spinHandler.postDelayed(wheelView.spinEndRunnable, 5000L)
                        }
                    }
                }
            }
            16 -> (target as GlobalMsg).run {
                // The id is saved under rmid only when there is one and the checkbox is ticked.
                // apply writes it in the background.
                if (messageId != null && rememberCheck.isChecked) {
                    Home.preferences.edit().putString("rmid", messageId).apply()
                }
                finish()
                // This call comes right after finish so that closing the screen uses a fade
                // instead of the default transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            17 -> (target as PushMsg).finish()
            18 -> (target as Offers).finish()
            // The help is shown through a static call on Yt that takes the screen as its argument.
            19 -> Yt.showHelp(target as Yt)
            else -> (target as com.google.android.material.textfield.f).run {
                // Nothing happens when e is null.
                val editText = e
                if (editText != null) {
                    editText.text?.clear()
                    q()
                }
            }
        }
    }
}
