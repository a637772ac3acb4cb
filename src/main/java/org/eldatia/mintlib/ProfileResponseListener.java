/*
 * Volley delivers the fetched page here, and it is passed unchanged as a success to the listener
 * reached through the sender's callbacks. The password, token and email are kept on the instance,
 * but onResponse does not read them.
 */
package org.eldatia.mintlib;

import com.android.volley.Response;

/** The page ProfileRequestSender fetched goes to the holder's listener. */
public final class ProfileResponseListener implements Response.Listener<String> {
    public final ProfileRequestSender sender;
    public final String password, token, email;

    public ProfileResponseListener(ProfileRequestSender sender, String password, String token, String email) {
        this.sender = sender;
        this.password = password;
        this.token = token;
        this.email = email;
    }

    @Override
    public void onResponse(String page) {
        sender.callbacks.listener.onSuccess(page);
    }
}
