// Stand-in for Firebase's JSON data encoder under its shrunk name (firebase-encoders-json, not
// served): holds the settings its writers use.
package com.google.firebase.encoders.json;

public final class d {
    public e a;
}
