/*
 * On code 1, posts with the stored device id to the base URL plus REWARD_PATH, which is unmasked
 * at class load. QuizResponseHandler, built on this request, passes the quiz terms to the dialog
 * holder acting as listener. Other codes go to the listener, and so does code 1 after the post
 * when DeviceInfo.branchFlag is non-zero.
 */
package org.eldatia.mintlib;

import android.content.Context;

import com.oblario.offers.games.Quiz.QuizDialogHolder;

public final class QuizTermsRequest implements ErrorCallback {
    public static final String REWARD_PATH;
    public final Context context;
    public final ResultCallback listener;

    // XOR-decodes the request path
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // This condition holds for every length, so the body runs at least once. With a non-zero
        // length the inner loop breaks after one character, advancing index by one per pass.
        if (length <= 1 || length > index) {
            do {
                int pos = index;
                while (true) {
                    char ch = chars[index];
                    int slot = pos % 7;
                    int key = 84;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                // Remainders 3, 4, 5 and 6 take 124, 70, 30 and 52. Remainder 2
                                // keeps the default 84, as remainder 0 does.
                                key = slot != 3 ? slot != 4 ? slot != 5 ? 52 : 30 : 70 : 124;
                            }
                        } else {
                            key = 115;
                        }
                    }
                    chars[index] = (char) (ch ^ key);
                    pos++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = pos;
            } while (length > index);
        }
        REWARD_PATH = unnamed.Strings.fromChars(chars);
    }

    public QuizTermsRequest(Context context, QuizDialogHolder quizDialogHolder) {
        this.context = context;
        this.listener = quizDialogHolder;
    }

    @Override
    public final void onError(int code, String message) {
        int flag = DeviceInfo.branchFlag;
        if (code == 1) {
            ServerApi.post(context, ApiConfig.baseUrl + REWARD_PATH, DeviceInfo.getStoredId(context), new QuizResponseHandler(this));
            if (flag == 0) {
                return;
            }
        }
        this.listener.onError(code, message);
    }
}
