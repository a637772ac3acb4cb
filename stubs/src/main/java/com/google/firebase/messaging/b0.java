// Stand-in for Firebase Messaging's token store under its shrunk name (push, not served here):
// no token is ever issued, so it holds none.
package com.google.firebase.messaging;

public final class b0 {
}
