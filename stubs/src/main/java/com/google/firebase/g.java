// Stand-in for FirebaseNetworkException under its shrunk name (firebase-common, not served).
package com.google.firebase;

public class g extends FirebaseException {
}
