// Stand-in for Firebase's EncodingException under its shrunk name (firebase-encoders, not served).
package com.google.firebase.encoders;

public class b extends RuntimeException {
    public b(String message) {
        super(message);
    }
}
