package org.eldatia.mintlib;

/** Holds the callback that ResultListener answers; nothing in the app makes one yet. */
public class ResultHandler {
    public ResultCallback callback;
}
