// Stand-in for Firebase's ComponentFactory under its shrunk name (firebase-components, not served):
// builds a component from the container.
package com.google.firebase.components;

public interface e {
    Object c(u container);
}
