package com.oblario.offers.games;

/**
 * Result callback of the tournament question request. It keeps its screen so that the retry
 * dialog (MultiListener kind 6) can load the question again.
 */
public abstract class TournamentQuestionCallback extends android.support.v4.media.BaseResultCallback {

    public final Tournament tournament;

    public TournamentQuestionCallback(Tournament tournament) {
        this.tournament = tournament;
    }
}
