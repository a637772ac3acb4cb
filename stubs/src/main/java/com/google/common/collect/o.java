// Stand-in for Guava's immutable collection under its shrunk name (the code names Guava only
// through ExoPlayer internals, by shrunk names the served Guava lacks): a_2 builds a list (c adds,
// e builds).
package com.google.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class o<E> extends AbstractList<E> {
    public static final class a_2<E> {
        private final List<E> items = new ArrayList<>();

        public a_2<E> c(E item) {
            items.add(item);
            return this;
        }

        public c0<E> e() {
            return new c0<>(items);
        }
    }
}
