package com.oblario.offers.offers;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblario.offers.R;
import com.oblario.offers.helper.DialogHelper;
import com.sylavio.emojiview.utils.SwitchRunnable;

import app.ui.click.ActionClickHandler;

/**
 * The rewarded-ad button that game screens float over their layout. It shows once an ad is loaded
 * (RewardedAdCallback); a tap shows the ad (ActionClickHandler 20) and the reward clears activeAd,
 * so the next screen loads a new one.
 */
public final class GlobalAds {
    /** The loaded ad, until a tap shows it. */
    public static RewardedAd rewardedAd;
    /** The button's ad from its load until its reward. */
    public static RewardedAd activeAd;
    /** The button on show. */
    public static View bannerView;

    private GlobalAds() {
    }

    /** Adds the button to the screen, tagged with the screen's placement name. */
    public static void showFab(Activity activity, String placement) {
        FloatingActionButton fab = new FloatingActionButton(activity);
        fab.setImageResource(R.drawable.ic_reward);
        fab.setContentDescription(activity.getString(R.string.watch_ad));
        fab.setTag(placement);
        fab.setVisibility(rewardedAd != null ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(new ActionClickHandler(activity, 20));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        int margin = DialogHelper.dpToPx(activity, 16);
        params.setMargins(margin, margin, margin, margin);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(fab, params);
        bannerView = fab;
        new SwitchRunnable(1, activity, fab).run();
    }
}
