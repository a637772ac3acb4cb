package com.chartboost.sdk.impl;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.d0;
import com.google.firebase.messaging.g0;
import com.oblario.offers.Home;
import com.oblario.offers.R;
import com.oblario.offers.offers.GlobalAds;

import com.oblario.offers.account.Login;
import com.oblario.offers.games.ImagepuzzleCat;
import com.oblario.offers.games.ImagepuzzleCatCallback;
import com.oblario.offers.helper.DialogHelper;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.ImagepuzzleCatRequest;

/**
 * The app's callbacks merged into one class: kind picks the branch and target must be the type
 * that branch casts to. Kind 1 is Login's result from Register and LoginPhone; kind 3 retries the
 * image-puzzle categories.
 */
public final class ScreenCallbacks implements ActivityResultCallback<ActivityResult>,
        DialogHelper.DialogListener, OnUserEarnedRewardListener, SuccessContinuation<g0, Void> {
    public final Object target;
    public final int kind;

    public ScreenCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1:
                // 8 means the signed-in screen has already started Home or Tos, so Login is done;
                // any other result (9 from Register's back) leaves Login open.
                if (result.getResultCode() == 8) {
                    ((Login) target).finish();
                }
                break;
        }
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 3: {
                ImagepuzzleCat cat = ((ImagepuzzleCatCallback) target).cat;
                ApiConfig.execute(cat, new ImagepuzzleCatRequest(cat, new ImagepuzzleCatCallback(cat)));
                cat.confirmDialog.dismiss();
                break;
            }
        }
    }

    /** Kind 6: the rewarded ad paid out; Home reloads the balance and the next screen a new ad. */
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Activity activity = (Activity) target;
        GlobalAds.activeAd = null;
        Home.balanceChanged = true;
        Toast.makeText(activity, activity.getString(R.string.reward_earned), Toast.LENGTH_LONG).show();
    }

    /**
     * Kind 10, Firebase Messaging's unsubscribe: queues a "U" operation for the topic in target
     * and runs the queue; the task is that operation's.
     */
    @Override
    public Task<Void> then(g0 subscriber) {
        Task<Void> result = subscriber.e(new d0("U", (String) target));
        subscriber.f();
        return result;
    }
}
