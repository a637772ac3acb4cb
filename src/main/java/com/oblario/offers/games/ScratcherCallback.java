/*
 * Stores a scratch card's result, the won label and the cell codes, then closes the loading
 * dialog. An error shows a toast and closes it too.
 */
package com.oblario.offers.games;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScratcherCallback extends android.support.v4.media.BaseResultCallback {

    public final Scratcher scratcher;

    //region Constructor
    public ScratcherCallback(Scratcher scratcher){
        this.scratcher = scratcher;
    }
    //endregion

    //region handleMap
    @Override
    public void handleMap(HashMap<String, String> result) {
        scratcher.setResult(8);
        scratcher.label = result.get("won");
        scratcher.codes = new ArrayList<>();
        // Every entry but "won" is a code keyed from "0" upward, so a map of "won" plus "0" to "8"
        // has size 10 and yields nine codes.
        for (int i = 1; i < result.size(); i++) {
            scratcher.codes.add(result.get(String.valueOf(i - 1)));
        }
        scratcher.loadingDialog.dismiss();
    }
    //endregion

    //region onError
    @Override
    public void onError(int errorCode, String message) {
        Toast.makeText(scratcher, message, Toast.LENGTH_LONG).show();
        scratcher.loadingDialog.dismiss();
    }
    //endregion
}
