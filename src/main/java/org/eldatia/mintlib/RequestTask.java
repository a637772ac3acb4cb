package org.eldatia.mintlib;

/** Holds the failure handler of ErrorResponseListener kind 0; nothing in the app makes one yet. */
public class RequestTask {
    public ErrorHandler errorHandler;

    public interface ErrorHandler {
        void onFailure(String message);
    }
}
