// Stand-in for a Firebase proto encoder under its shrunk name (firebase-encoders-proto, not
// served): named only as a map value type.
package com.google.firebase.encoders.proto;

public interface a_2 {
}
