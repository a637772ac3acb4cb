package androidx.core.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.oblario.offers.R;
import com.oblario.offers.account.AvatarLoadCallback;
import com.oblario.offers.account.GiftCallback;
import com.oblario.offers.account.Profile;
import com.oblario.offers.account.ProfileLoadCallback;
import com.oblario.offers.account.Register;
import com.oblario.offers.games.QuizCat;
import com.oblario.offers.games.QuizCatCallback;
import com.oblario.offers.games.Scratcher;
import com.oblario.offers.games.ScratcherCat;
import com.oblario.offers.games.Slot;
import com.oblario.offers.helper.AppSettings;
import com.oblario.offers.helper.Confetti;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ProfileInfoRequest;
import org.eldatia.mintlib.AvatarUploadRequest;
import org.eldatia.mintlib.QuizCatRequest;
import org.eldatia.mintlib.GiftRequest;

/**
 * The app's retry actions and activity results merged into one class: kind picks the branch and
 * target must be the type that branch casts to. 3 reloads the gift list, 4 uploads a picked
 * avatar, 5 reloads the profile, 6 repeats the registration, 10 reloads the quiz categories, 11 takes the
 * slot's prize results.
 */
public final class RetryResultHandler implements DialogHelper.DialogListener,
        ActivityResultCallback<ActivityResult>,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2 {
    public final Object target;
    public final int kind;

    public RetryResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 3: {
                GiftCallback callback = (GiftCallback) target;
                callback.gift.loadingDialog.show();
                ApiConfig.execute(callback.gift, new GiftRequest(callback.gift, new GiftCallback(callback.gift)));
                callback.gift.retryDialog.dismiss();
                break;
            }
            case 5: {
                ProfileLoadCallback callback = (ProfileLoadCallback) target;
                callback.profile.loadingDialog.show();
                ApiConfig.execute(callback.profile, new ProfileInfoRequest(callback.profile, new ProfileLoadCallback(callback.profile)));
                callback.profile.retryDialog.dismiss();
                break;
            }
            case 6: {
                Register register = ((Register.RegistrationCallback) target).register;
                register.submitRegistration();
                register.retryDialog.dismiss();
                break;
            }
            case 10: {
                // QuizCat keeps its retry dialog in loadingDialog.
                QuizCat cat = ((QuizCatCallback) target).cat;
                ApiConfig.execute(cat, new QuizCatRequest(cat, new QuizCatCallback(cat)));
                cat.loadingDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 4: {
                // The picked image is decoded and sent as the new avatar; a cancelled pick or an
                // unreadable file sends nothing.
                Profile profile = (Profile) target;
                Intent data = result.getData();
                if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(profile.getContentResolver().openInputStream(uri));
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                profile.loadingDialog.show();
                ApiConfig.execute(profile, new AvatarUploadRequest(profile, bitmap, uri.getLastPathSegment(), new AvatarLoadCallback(profile)));
                break;
            }
            case 11: {
                // Slot prizes come back from Confetti one at a time: 10 (coins, free chances
                // pending) announces the free chances, 11 (a card pending) announces the card, and
                // 12 (cards in a category, "<prefix>-<id>") or 13 (one card,
                // "name@@image@@coord@@id") opens them when Confetti closed through its button.
                Slot slot = (Slot) target;
                int code = result.getResultCode();
                if (code == 10) {
                    slot.showFreeChances();
                } else if (code == 11) {
                    Intent intent = new Intent(slot, Confetti.class);
                    intent.putExtra("icon", R.drawable.icon_card);
                    intent.putExtra("btn_text", slot.getString(R.string.check_card));
                    if (slot.scratchCard.contains("@@")) {
                        intent.putExtra("text", slot.getString(R.string.you_won) + " a scratch card");
                        intent.putExtra("code", 13);
                    } else {
                        intent.putExtra("text", slot.getString(R.string.you_won) + " 2 scratch cards");
                        intent.putExtra("code", 12);
                    }
                    slot.resultLauncher.launch(intent);
                } else if ((code == 12 || code == 13) && result.getData() != null
                        && result.getData().getBooleanExtra("btn", false)) {
                    // the shop's cached list no longer holds the won cards
                    AppSettings.putList("scratcher_cat", null);
                    if (code == 12) {
                        Intent intent = new Intent(slot, ScratcherCat.class);
                        intent.putExtra("id", Integer.parseInt(slot.scratchCard.split("-")[1]));
                        slot.startActivity(intent);
                    } else {
                        String[] card = slot.scratchCard.split("@@");
                        Intent intent = new Intent(slot, Scratcher.class);
                        intent.putExtra("name", card[0]);
                        intent.putExtra("image", card[1]);
                        intent.putExtra("coord", card[2]);
                        intent.putExtra("id", card[3]);
                        intent.putExtra("exit", 1);
                        slot.startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Kind 13, the event store's cursor function: each row (count, transport name) is recorded as
     * events dropped after too many upload attempts.
     */
    @Override
    public Object apply(Object input) {
        com.google.android.datatransport.runtime.scheduling.persistence.r store =
                (com.google.android.datatransport.runtime.scheduling.persistence.r) target;
        android.database.Cursor cursor = (android.database.Cursor) input;
        while (cursor.moveToNext()) {
            store.f(cursor.getInt(0),
                    com.google.android.datatransport.runtime.firebase.transport.c.a_2.MAX_RETRIES_REACHED,
                    cursor.getString(1));
        }
        return null;
    }
}
