/*
 * Acts as three unrelated callbacks that share one set of fields, with kind choosing the branch
 * only in onAction. onAction retries a gift submit or a login from a retry dialog, apply runs two
 * SQL strings against a database, and a calls three listener methods in a fixed order.
 */
package com.oblario.offers.account;

import android.database.sqlite.SQLiteDatabase;

import com.oblario.offers.helper.DialogHelper;

public final class ActionListener implements DialogHelper.DialogListener,
        com.google.android.datatransport.runtime.scheduling.persistence.r.a_2, com.google.android.exoplayer2.util.n.a_2 {
    /**
     * Each method casts these untyped fields to its own types, so an instance works only through
     * the interface whose casts match what the constructor received; any other cast throws
     * ClassCastException.
     */
    public final Object owner,firstStatement,query;

    public final int kind;

    public ActionListener(Object owner,Object firstStatement,Object query,int kind){
        this.kind=kind;
        this.owner=owner;
        this.firstStatement=firstStatement;
        this.query=query;
    }

    @Override
    public void a(Object listener) {
        com.google.android.exoplayer2.analytics.b analyticsListener = (com.google.android.exoplayer2.analytics.b) listener;
        analyticsListener.B();
        analyticsListener.p0();
        analyticsListener.Y();
    }

    @Override
    public void onAction() {
        // Kind 0 submits first and then dismisses the gift retry dialog; every other kind
        // dismisses the login retry dialog before calling signIn with the stored email and
        // password.
        switch (kind){
            case 0:
                GiftSubmitTask task=(GiftSubmitTask)owner;
                String id=(String)firstStatement;
                String value=(String)query;
                task.gift.submit(id,value);
                task.gift.retryDialog.dismiss();
                break;
            default:
                Login.LoginCallback retryTask=(Login.LoginCallback)owner;
                String email=(String)firstStatement;
                String pass=(String)query;
                retryTask.login.retryDialog.dismiss();
                retryTask.login.signIn(email,pass);
        }
    }

    @Override
    public Object apply(Object object) {
        com.google.android.datatransport.runtime.scheduling.persistence.r store=(com.google.android.datatransport.runtime.scheduling.persistence.r)owner;
        String firstSql=(String)firstStatement;
        String querySql=(String)query;
        SQLiteDatabase database=(SQLiteDatabase)object;
        // The first statement runs before the query, and the cleanup delete runs only after x
        // returns, so rows at 16 or more attempts are removed after the query's cursor has been
        // passed on; null is always returned.
        database.compileStatement(firstSql).execute();
        com.google.android.datatransport.runtime.scheduling.persistence.r.x(database.rawQuery(querySql, null), new androidx.core.app.RetryResultHandler(store, 13));
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
