/*
 * Runs a spin-the-wheel game screen. onCreate styles the window and shows a loading dialog.
 * onAttachedToWindow builds the WheelView, wires the buttons and calls loadWheelData.
 * loadWheelData sets the balance, cost, free spins, play count and multiplier, then gives the
 * wheel its entries. The balance is shared through Home.balance and read again on each resume.
 * onDestroy detaches the wheel's callback, entries and animator listener.
 */
package com.oblario.offers.games;

import app.ui.click.ButtonClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.oblario.offers.Home;
import com.oblario.offers.MultiTypeListener;
import com.oblario.offers.R;
import com.oblario.offers.account.MultiCallback;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.GlobalAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.Callback;
import org.eldatia.mintlib.WheelLoadRequest;
import org.eldatia.mintlib.WheelView;

public class Wheel extends AppCompatBaseActivity {
    public WheelView wheelView;
    /**
     * Spin price used until the server sends "cost".
     */
    public int cost =10;
    /**
     * Starts at 1 and changes only when the load response has a "multiply" value; otherwise the
     * last value is kept.
     */
    public int multiplier=1;
    public View startButton;
    public Dialog loadingDialog;
    public Dialog errorDialog;

    public TextView balanceView,multiplyView,costView;
    public int lastPrize =-1;
    public boolean spinning;
    public int freeSpins,playCount;
    public String offerId;
    public LinearLayout circleHolder;
    public ScaleAnimation pressAnimation;
    public Dialog dialog;
    public ActivityResultLauncher<Intent> resultLauncher;
    /** The card prize of the last spin, until its Confetti result is taken (MultiCallback kind 4). */
    public String card;
    public boolean outOfSpins;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window=getWindow();
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(ContextCompat.getColor(this,R.color.violet_2));
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.violet_3));
        setContentView(R.layout.game_wheel);
        loadingDialog=DialogHelper.createLoadingDialog(this);
        loadingDialog.show();
        circleHolder=findViewById(R.id.game_wheel_circleHolder);
        startButton=findViewById(R.id.game_wheel_start);
        balanceView=findViewById(R.id.game_wheel_balView);
        multiplyView=findViewById(R.id.game_wheel_multiplyView);
        costView=findViewById(R.id.game_wheel_requireView);
        // Registered in onCreate, as the activity result API requires registration before the
        // activity starts.
        resultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new MultiCallback(this,4));
        GlobalAds.showFab(this,"fab_sw");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        balanceView.setText(Home.balance);
        multiplyView.setText("1X");
        // Shrinks to 90% around the centre over 80 ms, then one reverse repeat springs it back,
        // giving 160 ms per press.
        ScaleAnimation pressAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        pressAnimation.setRepeatCount(1);
        pressAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        pressAnimation.setDuration(80);
        this.pressAnimation = pressAnimation;
        // The wheel is created here rather than in onCreate, so wheelView is null until the window
        // attaches.
        wheelView=new WheelView(this);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wheelView.primaryColor=Color.WHITE;
        wheelView.borderWidth=2;
        wheelView.secondaryColor=Color.DKGRAY;
        wheelView.spacing=10;
        wheelView.invalidate();
        wheelView.setBackground(ContextCompat.getDrawable(this,R.drawable.wheel_new_dots));
        circleHolder.addView(wheelView);
        wheelView.setListener(new WheelCallback(this));
        startButton.setOnClickListener(new app.ui.click.ClickDispatcher(this,15));
        findViewById(R.id.game_wheel_back).setOnClickListener(new app.ui.click.ClickRouter(this,14));
        findViewById(R.id.game_wheel_offer).setOnClickListener(new app.ui.click.ClickListener(this,16));
        findViewById(R.id.game_wheel_minusView).setOnClickListener(new com.oblario.offers.MultiClickListener(this,13));
        findViewById(R.id.game_wheel_plusView).setOnClickListener(new ButtonClickListener(this,11));
        loadWheelData();
    }

    /**
     * Shows loading and requests the wheel data. The dialog stays up until handleList delivers the
     * entries or an error arrives.
     */
    public final void loadWheelData(){
        if (!loadingDialog.isShowing())loadingDialog.show();
        LoadCallback listener=new LoadCallback(this) {
            @Override
            public final void handleMap(HashMap<String, String> data) {
                String balance=data.get("balance");
                balanceView.setText(balance);
                // Also stored in Home.balance so onResume and other screens show the new value.
                Home.balance =balance;
                String newCost=data.get("cost");
                // "cost", "free" and "played" must be integer strings; a missing or non-numeric
                // value throws here.
                cost=Integer.parseInt(newCost);
                freeSpins=Integer.parseInt(data.get("free"));
                playCount=Integer.parseInt(data.get("played"));
                String multiplyString=data.get("multiply");
                if (multiplyString!=null)multiplier=Integer.parseInt(multiplyString);
                // With free spins left, the next spin shows a cost of 0. For example free=2 and
                // cost=10 displays "0".
                if (freeSpins>0){
                    costView.setText("0");
                }else {
                    costView.setText(newCost);
                }
            }

            @Override
            public final void handleList(ArrayList<HashMap<String, String>> data) {
                wheelView.setData(data);
                loadingDialog.dismiss();
            }

            @Override
            public final void onError(int errorCode, String message) {
                loadingDialog.dismiss();
                // -9 opens the connection dialog with a retry listener. Other codes show the
                // server message as a long toast.
                if (errorCode==-9){
                    errorDialog=DialogHelper.showConnectionDialog(errorDialog,Wheel.this,new MultiTypeListener(this,6));
                }else {
                    Toast.makeText(Wheel.this,message,Toast.LENGTH_LONG).show();
                }
            }
        };
        ApiConfig.execute(this,new WheelLoadRequest(this,listener));
    }

    @Override
    public final void onBackPressed() {
        // Back is refused only while the wheel is busy but not spinning. During a spin, or when
        // the wheel is idle, back works.
        if (wheelView.busy && !spinning)Toast.makeText(this,getString(R.string.please_wait),Toast.LENGTH_SHORT).show();
        else super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes from the shared balance, which may have changed while another screen was on
        // top.
        balanceView.setText(Home.balance);
    }

    @Override
    public final void onDestroy(){
        // Clears the wheel's callback and entries so it stops reporting to this activity.
        wheelView.callback=null;
        wheelView.entries=null;
        if (wheelView.animator != null) {
            // The listener is removed before cancel, because cancelling an Animator notifies its
            // listeners and would call back into this destroyed activity.
            wheelView.animator.setListener(null);
            wheelView.animator.cancel();
        }
        wheelView.clearAnimation();
        super.onDestroy();
    }

    /** The load request's callback; MultiTypeListener's retry reloads through outer. */
    public static class LoadCallback extends android.support.v4.media.BaseResultCallback {
        public final Wheel outer;

        public LoadCallback(Wheel wheel) {
            outer = wheel;
        }
    }
}
