/*
 * Runs a timed tournament question screen. It fetches the current question, shows its options in a
 * list, and takes one tap per question. loadQuestion fills the shared state: tournamentId,
 * selectedOption, answered and timeUp. It also restarts the TournamentTimer. An option tap sets
 * answered and selectedOption, and it calls submitAnswer only if timeUp is already set. While the
 * server keeps returning the same question id, the screen is left unchanged and pollRunnable is
 * posted again after two seconds. onDestroy cancels the timer, any queued poll and any snackbar.
 */
package com.oblario.offers.games;

import app.ui.click.ActionClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.GameLoadTask;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.offers.R;
import com.oblario.offers.account.MultiListener;
import com.oblario.offers.helper.AppCompatBaseActivity;
import com.oblario.offers.helper.DialogHelper;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.TournamentAnswerRequest;
import org.eldatia.mintlib.TournamentRewardRequest;

public class Tournament extends AppCompatBaseActivity{

    /**
     * Id of the question on screen. Each fetched id is compared with it to tell a new question
     * from the same one, and it is sent with the answer.
     */
    public String tournamentId;

    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public TextView timeView,questionView,marksView,countView,totalView;
    public TournamentTimer timer;

    /**
     * The picked option counted from 1, or DEFAULT (0) while nothing is picked for the current
     * question.
     */
    public int selectedOption;

    /**
     * Set by the first option tap. It blocks further taps and makes back press ask for
     * confirmation.
     */
    public boolean answered;
    /**
     * Reset to false for each new question. If it is already true when an option is tapped, the
     * tap submits at once.
     */
    public boolean timeUp;
    public Snackbar snackbar;

    public Handler handler;
    public GameLoadTask pollRunnable;

    public Dialog quitDialog;
    public Dialog errorDialog;
    public Dialog loadingDialog;
    public Dialog retryDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title extra under key "t" is required. Without extras or that key the activity
        // finishes before any layout is inflated.
        Bundle bundle=getIntent().getExtras();
        if (bundle==null){
            finish();
            return;
        }
        String title=bundle.getString("t",null);
        if (title==null){
            finish();
            return;
        }
        setContentView(R.layout.game_tour);
        TextView tourTitleView=findViewById(R.id.game_tour_titleView);
        tourTitleView.setText(title);
        timeView=findViewById(R.id.game_tour_timeView);
        marksView=findViewById(R.id.game_tour_marksView);
        questionView=findViewById(R.id.game_tour_qsView);
        countView=findViewById(R.id.game_tour_countView);
        totalView=findViewById(R.id.game_tour_totalView);
        recyclerView=findViewById(R.id.game_tour_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new OptionAdapter(this,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        loadingDialog=DialogHelper.createLoadingDialog(this);

        // loadQuestion shows loadingDialog, so the dialog must be created before this call.
        loadQuestion();

        findViewById(R.id.game_tournament_close).setOnClickListener(new app.ui.click.ClickRouter(this,13));

        handler=new Handler();
        pollRunnable=new GameLoadTask(this,3);
    }

    public final void loadQuestion(){
        if (!loadingDialog.isShowing())loadingDialog.show();
        TournamentQuestionCallback listener=new TournamentQuestionCallback(this) {
            @Override
            public final void handleMap(HashMap<String, String> data) {
                String id=data.get("id");
                // Same question still active: poll again later
                if (id.equals(tournamentId)){
                    // The loading dialog is left showing while waiting. It is dismissed only when
                    // a different id arrives or an error comes.
                    handler.postDelayed(pollRunnable,2000);
                    return;
                }
                if (loadingDialog.isShowing())loadingDialog.dismiss();
                // Options arrive as one string split on ";;". For example "Red;;Blue;;Green" gives
                // three rows. The old list is replaced, not appended to.
                adapter.items=new ArrayList<>(Arrays.asList(data.get("o").split(";;")));
                tournamentId=data.get("id");
                // Clears the last pick so a new question never inherits it.
                selectedOption=DEFAULT;
                questionView.setText(DialogHelper.formatText(data.get("q")));
                marksView.setText("Marks: "+data.get("s"));
                countView.setText(data.get("l"));
                totalView.setText(data.get("c"));
                LayoutAnimationController controller=AnimationUtils.loadLayoutAnimation(Tournament.this,R.anim.slide_from_right);
                recyclerView.setLayoutAnimation(controller);
                adapter.notifyDataSetChanged();
                recyclerView.scheduleLayoutAnimation();
                // Both flags are cleared so taps on the new options are accepted again.
                timeUp=false;
                answered=false;
                String timeLeft=data.get("t");
                // The old timer is cancelled first so two countdowns never run at once.
                if (timer!=null)timer.cancel();
                // "t" must be an integer string; a non-number throws NumberFormatException here.
                long time=Integer.parseInt(timeLeft);
                timer=new TournamentTimer(Tournament.this,time);
                timer.start();
            }

            @Override
            public final void onError(int errorCode, String message) {
                if (loadingDialog.isShowing())loadingDialog.dismiss();
                // -9 opens the connection dialog, whose listener retries. 2 sets result code 10
                // for the caller and shows the message. Any other code shows a snackbar for 10000
                // ms.
                if (errorCode==-9){
                    errorDialog=DialogHelper.showConnectionDialog(errorDialog,Tournament.this,new MultiListener(this,6));
                }else if (errorCode==2){
                    setResult(10);
                    DialogHelper.showMessage(Tournament.this,message,true);
                }else {
                    showSnackbar(Tournament.this,message,10000);
                }
            }
        };
        ApiConfig.execute(this,new TournamentRewardRequest(this,listener));
    }

    /**
     * With no pick (DEFAULT) it only fetches the next question. Otherwise it sends the current id
     * and the option number, so the third row is sent as 3, and AnswerCallback handles the reply.
     */
    public static void submitAnswer(Tournament tournament){
        if (tournament.selectedOption==Tournament.DEFAULT){
            tournament.loadQuestion();
        }else {
            //submit answer here
            if (!tournament.loadingDialog.isShowing()) tournament.loadingDialog.show();
            AnswerCallback callback=new AnswerCallback(tournament);
            ApiConfig.execute(tournament,new TournamentAnswerRequest(tournament,tournament.tournamentId,tournament.selectedOption,callback));
        }
    }

    public static void showSnackbar(Tournament tournament,String msg, int duration){
        // A duration of 0 becomes indefinite, which the option tap uses while waiting. Other
        // values are milliseconds.
        Snackbar snackbar=Snackbar.make(tournament.findViewById(android.R.id.content),msg,duration==0?BaseTransientBottomBar.LENGTH_INDEFINITE:duration);
        ((SnackbarContentLayout)((ViewGroup)snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(Color.WHITE);
        ((TextView)((SnackbarContentLayout)((ViewGroup)snackbar.getView()).getChildAt(0)).getActionView()).setTextColor(Color.GRAY);
        // Kept on the activity so onDestroy can dismiss it.
        tournament.snackbar=snackbar;
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(tournament,R.color.colorPrimary));
        tournament.snackbar.show();
    }

    @Override
    public final void onDestroy() {
        if (snackbar!=null && snackbar.isShownOrQueued())snackbar.dismiss();
        if (timer!=null)timer.cancel();
        // Drops any queued poll so no fetch starts after the activity is gone.
        if (handler!=null)handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Leaving after a pick needs confirmation. The quit dialog is built on first use and then
        // reused.
        if (answered){
            if (quitDialog==null){
                quitDialog=DialogHelper.createDialog(this,R.layout.dialog_quit,0.8f);
                ((TextView)quitDialog.findViewById(R.id.dialog_quit_desc)).setText(getString(R.string.game_tour_quit_desc));
                quitDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new ActionClickHandler(this,18));
                quitDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new app.ui.click.ClickDispatcher(this,14));
            }
            quitDialog.show();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Options are counted from 1, so 0 means no selection.
     */
    private static final int DEFAULT=0;

    public final class OptionAdapter extends RecyclerView.Adapter{

        public ArrayList<String> items;
        public final LayoutInflater inflater;
        /**
         * Maps each adapter position to the mark icon last bound there, so a tap can highlight its
         * own row.
         */
        public final SparseArray<ImageView> selectionViews;

        public OptionAdapter(Context context,ArrayList<String> items){
            this.items=items;
            this.inflater=LayoutInflater.from(context);
            selectionViews=new SparseArray<>();
        }

        @Override
        public final int getItemCount(){
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
            OptionHolder optionHolder=(OptionHolder)holder;
            optionHolder.optionView.setText(items.get(position));
            // Every bind resets the mark to inactive, so a recycled row never shows an old
            // selection.
            optionHolder.selectionView.setImageResource(R.drawable.ic_mark_inactive);
            selectionViews.put(position,optionHolder.selectionView);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return new OptionHolder(inflater.inflate(R.layout.game_tour_option,parent,false));
        }

        public final class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            public final TextView optionView;
            public final ImageView selectionView;

            public OptionHolder(View itemView){
                super(itemView);
                optionView=itemView.findViewById(R.id.game_tour_option_optionView);
                selectionView=itemView.findViewById(R.id.game_tour_option_selectionView);
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view){
                // Only the first tap on a question counts.
                if (answered)return;
                answered=true;
                int position=getAbsoluteAdapterPosition();
                OptionAdapter.this.selectionViews.get(position).setImageResource(R.drawable.ic_mark);
                // Position 0 is stored as 1, which keeps 0 free for DEFAULT.
                selectedOption=position+1;
                // If time is already up, the answer is submitted now. Otherwise a wait message
                // stays on screen and nothing is sent from here.
                if (timeUp){
                    submitAnswer(Tournament.this);
                }else {
                    showSnackbar(Tournament.this,getString(R.string.wait_for_time_to_finish),0);
                }
            }
        }
    }
}
