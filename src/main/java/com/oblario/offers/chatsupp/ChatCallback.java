package com.oblario.offers.chatsupp;

import org.eldatia.mintlib.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A result callback of the chat's requests (ContextErrorHandler hands results on through it).
 * Every method does nothing unless overridden, as in BaseResultCallback.
 */
public interface ChatCallback extends ResultCallback {
    @Override
    default void onSuccess(String msg) {
    }

    @Override
    default void onError(int code, String msg) {
    }

    @Override
    default void onListResult(ArrayList<HashMap<String, String>> list) {
    }

    @Override
    default void onMapResult(HashMap<String, String> map) {
    }

    @Override
    default void onGroupedResult(HashMap<String, ArrayList<HashMap<String, String>>> grouped) {
    }

    @Override
    default void onEmpty() {
    }
}
