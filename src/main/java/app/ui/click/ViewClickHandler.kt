/*
 * Maps the integer kind fixed at construction to one click action on the target: showing a player
 * menu popup, closing screens, validating and sending a support message, accepting terms, copying
 * a referral code, opening the terms page, saving a preference, navigating a web view or toggling
 * password masking. Each branch casts target to the type that kind needs, so a mismatched kind and
 * target throws ClassCastException when clicked. The handler keeps no state of its own. Results
 * live on the target, in shared preferences or on the clipboard. Kind numbers here are independent
 * of ActionClickHandler's, although the Settings branches of the two handlers mirror each other.
 */
package app.ui.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.click.player.menu.PlayerMenuAdapter
import app.ui.click.player.menu.PopupMenuHolder

import com.oblario.offers.Faq
import com.oblario.offers.Home
import com.oblario.offers.Leaderboard
import com.oblario.offers.R
import com.oblario.offers.Support
import com.oblario.offers.Tos
import com.oblario.offers.account.LoginPhone
import com.oblario.offers.account.Profile
import com.oblario.offers.account.ProfileLoadCallback
import com.oblario.offers.account.Refs
import com.oblario.offers.account.Register
import com.oblario.offers.account.Settings
import com.oblario.offers.account.rHistory
import com.oblario.offers.games.GuessWord
import com.oblario.offers.games.ImagepuzzleCat
import com.oblario.offers.games.Jigsawpuzzle
import com.oblario.offers.games.QuizCat
import com.oblario.offers.games.TournamentRes
import com.oblario.offers.helper.PopupPreQuiz
import com.oblario.offers.helper.Surf
import com.oblario.offers.offers.Offers
import com.oblario.offers.offers.PPVOffers
import com.oblario.offers.offers.Yt
import com.google.android.material.textfield.v

import unnamed.ErrorInfo
import unnamed.Guard

class ViewClickHandler(val target: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Shows the player menu as a dropdown next to the anchor view.
                val ref = target as PlayerMenuHost
                val holder = ref.holder
                val anchor = ref.anchor
                val inflater = holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The menu layout is inflated without a parent, and its RecyclerView lists
                // holder.items through PlayerMenuAdapter.
                val menuView = inflater.inflate(R.layout.ayp_player_menu, null)
                val recyclerView = menuView.findViewById<RecyclerView>(R.id.recycler_view)!!
                recyclerView.layoutManager = LinearLayoutManager(holder.context)
                recyclerView.adapter = PlayerMenuAdapter(holder.context, holder.items)
                recyclerView.setHasFixedSize(true)
                val window = PopupWindow(
                    menuView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.contentView = menuView
                window.isFocusable = true
                window.width = ViewGroup.LayoutParams.WRAP_CONTENT
                window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The window is stored on the holder before it is shown, so the holder keeps a
                // reference to the open popup.
                holder.popupWindow = window
                // Both offsets are minus twelve times ayp_8dp, moving the popup left and up from
                // the anchor. If that dimension resolved to 24 px, each offset would be -288 px.
                window.showAsDropDown(
                    anchor,
                    -holder.context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12,
                    -holder.context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12
                )
                // An empty item list still shows the popup and only logs an error afterwards.
                if (holder.items.size == 0) {
                    Log.e(PopupMenuHolder::class.java.name, "The menu is empty")
                }
            }

            1 -> {
                // Never returns normally.
                Guard.fail(target)
                throw NullPointerException()
            }
            // Kinds 2 to 4 share this line. A support message is ignored when empty, rejected with
            // a notice below 20 characters, and sent from 20 characters up. So 19 characters are
            // refused, while 20 are passed to sendMessage with true.
            2 -> (target as Faq).finish(); 3 -> (target as Leaderboard).finish(); 4 -> {
            val ref = target as Support
            val msg = ref.inputView.text.toString()
            if (msg.isNotEmpty()) {
                if (msg.length < 20) {
                    Toast.makeText(
                        ref,
                        ref.getString(R.string.msg_short),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    ref.sendMessage(msg, true)
                }
            }
        }

            5 -> {
                val ref = target as Tos
                // The button text changes on every tap. The accepted flag ensures that Home is
                // launched, the tos preference is saved and the screen is finished only once, even
                // if the user taps repeatedly.
                ref.acceptButton.setText(ref.getString(R.string.please_wait))
                if (!ref.accepted) {
                    ref.accepted = true
                    ref.startActivity(Intent(ref, Home::class.java))
                    PreferenceManager.getDefaultSharedPreferences(ref.applicationContext)
                        .edit()
                        .putBoolean("tos", true)
                        .apply()
                    ref.finish()
                }
            }

            6 -> (target as LoginPhone).finish(); 7 -> (target as Profile).finish(); 8 -> {
            val ref = target as ProfileLoadCallback
            // The clipboard service is read as nullable. When it is missing, nothing is copied and
            // no toast appears.
            val clipboard = ref.profile.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null) {
                // The copied clip carries codeView's current text under the label Referral Link.
                val clip = ClipData.newPlainText("Referral Link", ref.profile.codeView.getText())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(ref.profile, ref.profile.getString(R.string.ref_code_copied), Toast.LENGTH_SHORT).show()
            }
        }

            9 -> (target as Refs).finish(); 10 -> {
            val ref = target as Register
            ref.startActivity(
                Intent(ref, Surf::class.java).putExtra(
                    "url",
                    ErrorInfo.begin("https://").append(ref.getString(R.string.domain_name)).append("/terms")
                        .toString()
                )
            )
        }

            11 -> {
            val ref = target as Settings
            ref.optionA.setBackgroundResource(R.drawable.rc_blue)
            ref.optionB.setBackgroundResource(R.drawable.rc_colorprimary)
            // This mirrors kind 9 of ActionClickHandler, with the highlight reversed and is_hw
            // stored as true.
            ref.prefs.edit().putBoolean("is_hw", true).apply()
        }

            // Kinds 12 to 19 share this line. For kind 19 the web view moves forward only when it
            // has forward history, so the click does nothing otherwise.
            12 -> (target as rHistory).finish(); 13 -> (target as GuessWord.Callback).outer.resetDialog.dismiss(); 14 -> (target as ImagepuzzleCat).onBackPressed(); 15 -> (target as Jigsawpuzzle).board.getHelp(); 16 -> (target as QuizCat).onBackPressed(); 17 -> (target as TournamentRes).finish(); 18 -> (target as PopupPreQuiz).finish(); 19 -> {
            val ref = target as Surf
            if (ref.webView.canGoForward()) {
                ref.webView.goForward()
            }
        }

            20 -> {
            val ref = target as Offers
            // Opens PPVOffers on top of Offers without finishing Offers.
            ref.startActivity(Intent(ref, PPVOffers::class.java))
        }

            // Kind 21 goes back from Yt, and every other kind reaches the else branch. When the
            // edit text is null, nothing happens.
            21 -> (target as Yt).onBackPressed(); else -> {
            val ref = target as v
            val editText = ref.f
            if (editText != null) {
                // The caret position is saved before the masking changes, because setting a
                // transformation method re-applies the text. getSelectionEnd returns -1 when there
                // is no selection, so a negative value is not restored.
                val start = editText.getSelectionEnd()
                // Masked text becomes plain, and anything else becomes masked, so each click flips
                // the state.
                if (editText.getTransformationMethod() is PasswordTransformationMethod) {
                    editText.setTransformationMethod(null)
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
                if (start >= 0) {
                    editText.setSelection(start)
                }
                ref.q()
            }
        }

        }
    }
}
