// Stand-in for Guava's ImmutableList under its shrunk name (the code names Guava only through
// ExoPlayer internals, by shrunk names the served Guava lacks): a list that cannot change.
package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

public final class c0<E> extends o<E> {
    private final List<E> items;

    c0(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
