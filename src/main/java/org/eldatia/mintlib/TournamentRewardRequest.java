/*
 * Posts the tournament reward request with the stored device id once onError reports code 1, and
 * RewardResponseHandler, which holds this instance, handles the reply. Other codes go straight to
 * listener.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.TournamentQuestionCallback;

public final class TournamentRewardRequest implements ErrorCallback {
    public static final String TOURNAMENT_PATH;
    public final Context context;
    public final ResultCallback listener;

    // XOR-decodes the request path
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // The loops look nested, but the inner one breaks after one step whenever the array has
        // characters. As a result, each character from index 0 on is XORed once with the key for
        // its position modulo 7.
        if (length <= 1 || length > index) {
            do {
                int pos = index;
                while (true) {
                    char ch = chars[index];
                    int slot = pos % 7;
                    chars[index] = (char) (ch ^ (slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 116 : 103 : 113 : 71 : 8 : 57 : 96));
                    pos++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = pos;
            } while (length > index);
        }
        TOURNAMENT_PATH = unnamed.Strings.fromChars(chars);
    }

    public TournamentRewardRequest(Context context, TournamentQuestionCallback tournamentHolder) {
        this.context = context;
        this.listener = tournamentHolder;
    }

    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.branchFlag;
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + TOURNAMENT_PATH, DeviceInfo.getStoredId(context), new RewardResponseHandler(this));
            // A non-zero DeviceInfo.branchFlag makes the call also report code and message to
            // listener after posting.
            if (flag == 0) {
                return;
            }
        }
        this.listener.onError(code, message);
    }
}
