// Stand-in for Firebase's data-collection setting under its shrunk name (firebase-common, not
// served): on by default, as when the manifest does not turn it off.
package com.google.firebase.internal;

public final class a_2 {
    public boolean b = true;
}
