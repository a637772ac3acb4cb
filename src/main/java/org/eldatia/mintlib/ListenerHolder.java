package org.eldatia.mintlib;

import android.content.Context;

/** Holds what ProfileRequestSender answers to; nothing in the app makes one yet. */
public class ListenerHolder {
    public Context context;
    public ResultCallback listener;
}
