/*
 * Serves as one callback object for many unrelated sources, with kind choosing the cast of target
 * in onAction, a and onComplete. onAction retries a screen load from a connection dialog,
 * onComplete finishes a notification change or cancels a future, and onActivityResult chains the
 * scratcher result screens. onSuccess saves a deep-link referrer before opening the splash screen,
 * and apply groups cursor rows into sets inside a map. The other methods pass calls on to player,
 * text, analytics or codec objects.
 */
package com.oblario.offers.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.oblario.offers.R;
import com.oblario.offers.Splash;
import com.oblario.offers.games.GameList;
import com.oblario.offers.games.GameListCallback;
import com.oblario.offers.games.Quiz;
import com.oblario.offers.games.QuizResultCallback;
import com.oblario.offers.games.Scratcher;
import com.oblario.offers.games.ScratcherCat;
import com.oblario.offers.games.ScratcherCatListCallback;
import com.oblario.offers.games.Tournament;
import com.oblario.offers.games.TournamentQuestionCallback;
import com.oblario.offers.helper.Confetti;
import com.oblario.offers.helper.Dlink;
import com.oblario.offers.helper.DialogHelper;
import com.oblario.offers.offers.OfferListsCallback;
import com.oblario.offers.offers.Offers;
import com.google.android.exoplayer2.d1;
import com.google.android.exoplayer2.f1;
import com.google.android.exoplayer2.m0;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import org.eldatia.mintlib.ApiConfig;
import org.eldatia.mintlib.OfferListRequest;
import org.eldatia.mintlib.GameListRequest;
import org.eldatia.mintlib.QuizHintRequest;

public final class MultiListener implements DialogHelper.DialogListener, OnCompleteListener, ActivityResultCallback, OnSuccessListener,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2,
        com.google.android.exoplayer2.util.n.b, com.google.android.exoplayer2.util.n.a_2,
        com.google.android.exoplayer2.mediacodec.r.f, com.google.android.exoplayer2.source.s.a_2,
        com.google.android.exoplayer2.decoder.h.a_2 {
    /**
     * The methods without a switch ignore kind and cast target directly, so target must match the
     * interface the instance is registered under.
     */
    public final int kind;
    public final Object target;

    public MultiListener(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public void onAction() {
        // Kinds 0, 5 and 6 call the screen's own reload method, while kinds 2 and 3 and the
        // default build a fresh callback and request and send them through ApiConfig.execute. Each
        // branch dismisses its dialog only after the retry has started. Any kind not listed, such
        // as 1 or 4, falls to the default and needs an OfferListsCallback.
        switch (kind){
            case 0:
                Refs.Callback refsCallback=(Refs.Callback)target;
                Refs refs=refsCallback.refs;
                refs.loadReferralData();
                refsCallback.refs.retryDialog.dismiss();
                break;
            case 2:
                GameListCallback callback=(GameListCallback) target;
                GameList gameList=callback.gameList;
                // The new callback wraps the same GameList, so the repeated request reports back
                // to that screen. The isShowing check keeps the loading dialog from being shown a
                // second time.
                if(!gameList.loadingDialog.isShowing()){
                    gameList.loadingDialog.show();
                }
                GameListCallback listener=new GameListCallback(gameList);
                ApiConfig.execute(gameList,new GameListRequest(gameList, "all", listener));
                callback.gameList.dialog.dismiss();
                break;
            case 3:
                QuizResultCallback quizCallback=(QuizResultCallback) target;
                Quiz quiz=quizCallback.quiz;
                String quizId=quiz.quizId;
                QuizResultCallback quizListener=new QuizResultCallback(quiz);
                // The hint is requested again with the quiz's current quizId.
                ApiConfig.execute(quiz, new QuizHintRequest(quiz, quizId, quizListener));
                quizCallback.quiz.confirmDialog.dismiss();
                break;
            case 5:
                ScratcherCatListCallback listCallback=(ScratcherCatListCallback) target;
                ScratcherCat scratcherCat=listCallback.cat;
                scratcherCat.reload();
                listCallback.cat.retryDialog.dismiss();
                break;
            case 6:
                TournamentQuestionCallback questionCallback=(TournamentQuestionCallback)target;
                Tournament tournament=questionCallback.tournament;
                tournament.loadQuestion();
                questionCallback.tournament.errorDialog.dismiss();
                break;
            default:
                OfferListsCallback listsCallback=(OfferListsCallback) target;
                Offers offers=listsCallback.offers;
                if(!offers.loadingDialog.isShowing()){
                    offers.loadingDialog.show();
                }
                OfferListsCallback newListsCallback=new OfferListsCallback(offers);
                ApiConfig.execute(offers,new OfferListRequest(offers,newListsCallback));
                listsCallback.offers.dialog.dismiss();
        }
    }

    @Override
    public void h(Object listener, com.google.android.exoplayer2.util.i flags) {
        f1.c playerListener = (f1.c) listener;
        playerListener.W(new f1.b(flags));
    }

    @Override
    public void a(Object listener) {
        switch (kind){
            case 11:
                d1 state = (d1) target;
                f1.c playerListener = (f1.c) listener;
                playerListener.o();
                playerListener.I(state.g);
                break;
            case 12:
                com.google.android.exoplayer2.text.c textData = (com.google.android.exoplayer2.text.c) target;
                f1.c textListener = (f1.c) listener;
                textListener.i(textData);
                break;
            default:
                com.google.android.exoplayer2.analytics.b analyticsListener = (com.google.android.exoplayer2.analytics.b) listener;
                analyticsListener.f0();
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind){
            // The task's result is not inspected, so p_msgs becomes 1 and busy clears even when
            // the task failed. Clearing busy lets SettingsCheckListener accept the next toggle.
            case 1:
                Settings settings=(Settings) target;
                settings.prefs.edit().putInt("p_msgs",1).apply();
                settings.busy=false;
                break;
            default:
                ScheduledFuture scheduledFuture=(ScheduledFuture)target;
                // Passing false lets a running task finish rather than interrupting it.
                scheduledFuture.cancel(false);
        }
    }

    @Override
    public void onActivityResult(Object object) {
        Scratcher scratcher=(Scratcher)target;
        ActivityResult activityResult = (ActivityResult) object;
        int resultCode=activityResult.getResultCode();
        // Result 55 with chances pending opens Confetti, passing 56 as the code extra, and zeroes
        // scratchCount so a later 55 skips this step. Example: scratchCount 3 builds the you_won
        // string followed by " 3 free chances". With no chances pending, the screen closes only
        // when exitCode is 1.
        if(resultCode==55){
            if(scratcher.scratchCount!=0){
                Intent intent = new Intent(scratcher, Confetti.class);
                intent.putExtra("text", scratcher.getString(R.string.you_won) +" "+  scratcher.scratchCount  + " free chances");
                intent.putExtra("icon", R.drawable.icon_free);
                intent.putExtra("code", 56);
                scratcher.resultLauncher.launch(intent);
                scratcher.scratchCount = 0;
            }else if(scratcher.exitCode ==1){
                scratcher.finish();
            }
        }else if(resultCode==56){
            scratcher.setResult(10);
            if(scratcher.exitCode ==1){
                scratcher.finish();
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        Dlink dlink=(Dlink)target;
        com.google.firebase.dynamiclinks.b pendingDynamicLinkData=(com.google.firebase.dynamiclinks.b) object;
        // Any null level of the link data leaves deepLink null, and the splash screen still opens.
        Uri deepLink = null;
        if(pendingDynamicLinkData!=null){
            DynamicLinkData dynamicLinkData = pendingDynamicLinkData.a;
            if (dynamicLinkData != null) {
                String deepLinkString = dynamicLinkData.b;
                if (deepLinkString != null) {
                    deepLink = Uri.parse(deepLinkString);
                }
            }
        }
        if(deepLink!=null){
            // getBooleanQueryParameter is false when iby is absent, "false" or "0", so those
            // values store nothing. Any other value is saved as rfb, which Register reads to
            // prefill the referral field.
            if(deepLink.getBooleanQueryParameter("iby",false)){
                String referrer = deepLink.getQueryParameter("iby");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(dlink.getApplicationContext());
                preferences.edit().putString("rfb", referrer).apply();
            }
        }
        dlink.startActivity(new Intent(dlink, Splash.class));
    }

    @Override
    public int c(Object info) {
        m0 format=(m0)target;
        com.google.android.exoplayer2.mediacodec.n codecInfo=(com.google.android.exoplayer2.mediacodec.n)info;
        int result=-1;
        try {
            result = codecInfo.c(format) ? 1 :  0;
        } catch (com.google.android.exoplayer2.mediacodec.r.b ignored) {

        }
        return result;
    }

    @Override
    public Object apply(Object object) {
        Map map=(Map)target;
        Cursor cursor=(Cursor)object;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new com.google.android.datatransport.runtime.scheduling.persistence.r.b(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
