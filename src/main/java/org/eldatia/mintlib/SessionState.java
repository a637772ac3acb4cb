package org.eldatia.mintlib;

/** The token of the last API-offer lookup; ResponseData puts it into the offer request. */
public final class SessionState {
    public static String lastResult;
}
