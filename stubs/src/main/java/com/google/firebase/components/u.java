// Stand-in for Firebase's ComponentContainer under its shrunk name (firebase-components, not
// served): a component's dependencies, by value (a) or by provider (e).
package com.google.firebase.components;

public interface u {
    <T> T a(Class<T> type);

    com.google.firebase.inject.a_2 e(Class<?> type);
}
