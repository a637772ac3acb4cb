package org.eldatia.mintlib;

/** Shared state of the splash request. */
public final class RequestState {
    public static boolean aborted;
}
