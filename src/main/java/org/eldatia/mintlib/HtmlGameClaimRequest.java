/*
 * On code 1, sends the claim parameters as a JSON body in an authenticated request to the claim
 * address, with ResponseCallback handling success and a ReplyListener built with 9 handling
 * failure; any other code goes to a ReplyListener built the same way as a VolleyError, so both
 * paths share one error handling.
 */
package org.eldatia.mintlib;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.StringUtil;

public final class HtmlGameClaimRequest implements ErrorCallback {

    public static final String endpoint;

    // Decodes the endpoint path
    static {
        char[] chars = "".toCharArray();
        int n = 0;
        do {
            int position = n % 7;
            // Keys for positions 0 to 6 modulo 7 are 82, 37, 121, 32, 79, 109 and 66; position 13
            // is slot 6, so it gets key 66.
            chars[n] = (char) (chars[n] ^ (position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 66 : 109 : 79 : 32 : 121 : 37 : 82));
            n++;
        } while (n < chars.length);
        endpoint = StringUtil.fromChars(chars);
    }

    public final HashMap params;
    public final HtmlGameClickListener activityHolder;

    public HtmlGameClaimRequest(HtmlGameClickListener activityHolder, HashMap params) {
        this.activityHolder = activityHolder;
        this.params = params;
    }

    @Override
    public final void onError(int code, String message) {
        if (code == 1) {
            JSONObject requestBody = new JSONObject(params);
            AuthenticatedJsonRequest authRequest = new AuthenticatedJsonRequest(
                    this,
                    ApiConfig.baseUrl + endpoint,
                    requestBody,
                    new ResponseCallback(this),
                    new androidx.work.impl.ReplyListener(this, 9)
            );
            // The queue comes from the game screen's application Context rather than from the
            // screen itself.
            ApiConfig.requestQueue(activityHolder.game.getApplicationContext()).add(authRequest);
            // added to Volley RequestQueue to send the network request
        } else {
            // a refused or failed gate ends the wait as a failed request does
            new androidx.work.impl.ReplyListener(this, 9).onErrorResponse(new com.android.volley.VolleyError(message));
        }
    }

}
