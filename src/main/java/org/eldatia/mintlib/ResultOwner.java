package org.eldatia.mintlib;

/** Holds the callback that PayloadResponseHandler answers; nothing in the app makes one yet. */
public class ResultOwner {
    public ResultCallback callback;
}
