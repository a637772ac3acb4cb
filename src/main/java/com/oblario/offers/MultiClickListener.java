/*
 * One click listener shared by many screens: the constructor's mode picks the action, and target
 * is cast to the screen type that mode expects, so a wrong pairing throws ClassCastException on
 * click. Most modes navigate or close a screen or dialog; a few change screen state, namely Lotto
 * number submission, the Slot bet level and the Wheel multiplier with its displayed cost.
 */
package com.oblario.offers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblario.offers.account.Gift;
import com.oblario.offers.account.Login;
import com.oblario.offers.account.Refs;
import com.oblario.offers.account.wHistory;
import com.oblario.offers.chatsupp.Chat;
import com.oblario.offers.chatsupp.ChatSession;
import com.oblario.offers.games.GameList;
import com.oblario.offers.games.GuessWord;
import com.oblario.offers.games.Imagepuzzle;
import com.oblario.offers.games.Jigsawpuzzle;
import com.oblario.offers.games.JigsawpuzzleCat;
import com.oblario.offers.games.Lotto;
import com.oblario.offers.games.Slot;
import com.oblario.offers.games.Wheel;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.helper.PopupNotif;
import com.oblario.offers.helper.Surf;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Random;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 13 uses this, for the part of the multiplier not covered by free spins.
        int chargeable;
        switch (this.mode) {
            case 0:
                Home.HomeGamesHost homeGames = (Home.HomeGamesHost) this.target;
                homeGames.home.startActivity(new Intent(homeGames.home, GameList.class));
                break;
            case 1:
                Splash splash = (Splash) this.target;
                String packageName = splash.getPackageName();
                try {
                    splash.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    break;
                } catch (ActivityNotFoundException unused) {
                    splash.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    break;
                }
            case 2: {
                Gift gift = (Gift) this.target;
                gift.startActivity(new Intent(gift, wHistory.class));
                break;
            }
            case 3: {
                Login login = (Login) this.target;
                // The result comes back under request code 235; sign-in asks for an ID token for
                // the server client id read from resources, plus the email.
                login.startActivityForResult(GoogleSignIn.getClient(login,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(login.getString(R.string.g_server_client_id)).requestEmail().build())
                        .getSignInIntent(), 235);
                break;
            }
            case 4: {
                Refs refs = (Refs) this.target;
                ((ClipboardManager) refs.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("ReferralCode", refs.referCode));
                Toast.makeText(refs, refs.getString(R.string.ref_code_copied), Toast.LENGTH_LONG).show();
                break;
            }
            case 5:
                Activity activity = (Chat) this.target;
                activity.finish();
                break;
            case 6: {
                ChatSession session = (ChatSession) this.target;
                session.dialog.dismiss();
                // The dialog is dismissed first, then ScreenTask mode 6 runs after a random delay:
                // nextInt(5000) gives 0 to 4999, plus 1000, so 1000 to 5999 ms.
                new Handler().postDelayed(new androidx.activity.ScreenTask(session, 6), (long) (new Random().nextInt(5000) + 1000));
                break;
            }
            case 7: {
                GuessWord.GuessWordHost host = (GuessWord.GuessWordHost) this.target;
                host.guessWord.dialog.dismiss();
                host.guessWord.onBackPressed();
                break;
            }
            case 8:
                ((Imagepuzzle) this.target).congratsDialog.dismiss();
                break;
            case 9: {
                Jigsawpuzzle jigsaw = (Jigsawpuzzle) this.target;
                jigsaw.dialog.dismiss();
                jigsaw.finish();
                break;
            }
            case 10: {
                JigsawpuzzleCat category = (JigsawpuzzleCat) target;
                category.onBackPressed();
                break;
            }
            case 11: {
                Lotto lotto = (Lotto) this.target;
                StringBuilder numbers = new StringBuilder();
                TextView[] digits = lotto.numberViews;
                int count = digits.length;
                // Joins the text of every number view in order; a submission needs exactly 10
                // characters, so one blank view shortens the result and shows the "enter all"
                // toast.
                for (int index = 0; index < count; index++) {
                    numbers.append(digits[index].getText());
                }
                // Chances are checked before length, so with none left the no-chances toast wins
                // even for a full entry; a successful submit also sets Home.balanceChanged.
                if (lotto.chances < 1) {
                    Toast.makeText(lotto, lotto.getString(R.string.no_chances), Toast.LENGTH_LONG).show();
                } else if (numbers.length() == 10) {
                    lotto.submitNumbers(numbers.toString());
                    Home.balanceChanged = true;
                } else {
                    Toast.makeText(lotto, lotto.getString(R.string.lotto_enter_all), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 12: {
                Slot slot = (Slot) this.target;
                // The bet level never drops below 1: at 1 the computed 0 fails the check. From 3
                // with spinCost 10 and maxWin 50 it becomes 2, showing 20 and 100.
                int newLevel = slot.betLevel - 1;
                if (newLevel > 0) {
                    slot.betLevel = newLevel;
                    slot.useView.setText(String.valueOf(newLevel * slot.spinCost));
                    slot.winView.setText(String.valueOf(slot.betLevel * slot.maxWin));
                    break;
                }
                break;
            }
            case 13: {
                Wheel wheel = (Wheel) this.target;
                int newMultiplier = wheel.multiplier - 1;
                // Lowers the multiplier only above 1 and when wheelView.canApply accepts the new
                // value. Cost is (multiplier minus freeSpins) times cost, floored at 0: going from
                // 6 to 5 with 2 free spins and cost 10 shows 30; with 3 free spins at 2, it shows
                // 0.
                if (newMultiplier > 0 && wheel.wheelView.canApply(newMultiplier)) {
                    wheel.multiplier--;
                    wheel.multiplyView.setText(wheel.multiplier + "X");
                    TextView textView = wheel.costView;
                    int free = wheel.freeSpins;
                    int current = wheel.multiplier;
                    if (free <= current) {
                        chargeable = current - free;
                    } else {
                        chargeable = 0;
                    }
                    textView.setText(String.valueOf(chargeable * wheel.cost));
                    break;
                }
                break;
            }
            case 14: {
                Context context = (Context) target;
                // Dismisses the static DialogHelper.activeDialog rather than a dialog held by
                // target, then finishes target as an Activity.
                DialogHelper.activeDialog.dismiss();
                ((Activity) context).finish();
                break;
            }
            case 15: {
                PopupNotif popup = (PopupNotif) this.target;
                popup.onBackPressed();
                break;
            }
            case 16: {
                Surf surf = (Surf) this.target;
                surf.finish();
                break;
            }
            default:
                ((com.google.android.material.textfield.m) this.target).u();
        }
    }
}
