// Stand-in for Firebase Messaging's topic operation under its shrunk name (push, not served here):
// "S" subscribes to the topic, "U" unsubscribes.
package com.google.firebase.messaging;

public final class d0 {
    public final String a;
    public final String b;

    public d0(String operation, String topic) {
        a = operation;
        b = topic;
    }
}
