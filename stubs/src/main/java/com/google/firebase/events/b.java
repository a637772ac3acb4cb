// Stand-in for Firebase's event handler under its shrunk name (firebase-components, not served).
package com.google.firebase.events;

public interface b {
    void a();
}
