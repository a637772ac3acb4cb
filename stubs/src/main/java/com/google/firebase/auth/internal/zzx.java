// Stand-in for Firebase Auth's signed-in user under its shrunk name (firebase-auth, not served):
// named only as a type; the stand-in signs no one in.
package com.google.firebase.auth.internal;

public abstract class zzx {
}
