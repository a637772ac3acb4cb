// Stand-in for the Facebook SDK's FacebookCallback (shrunk name), which the login screen's callback implements.
package com.facebook;

public interface i<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
