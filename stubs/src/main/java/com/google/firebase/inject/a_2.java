// Stand-in for Firebase's Provider under its shrunk name (firebase-components, not served).
package com.google.firebase.inject;

public interface a_2 {
    Object get();
}
