package com.oblario.offers.games;

/**
 * The result callback type of the lotto requests (LottoHistoryRequest for the history,
 * LottoSubmitRequest for a submitted pick).
 */
public abstract class GameCallback extends android.support.v4.media.BaseResultCallback {
}
