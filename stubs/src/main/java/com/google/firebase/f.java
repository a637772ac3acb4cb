// Stand-in for FirebaseException under its shrunk name, kept only while LoginPhoneTest still names
// it: the code now uses the served com.google.firebase.FirebaseException (play-services-basement).
package com.google.firebase;

public class f extends FirebaseException {
    public f(String message) {
        super(message);
    }
}
