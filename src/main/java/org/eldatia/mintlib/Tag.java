package org.eldatia.mintlib;

// Marker interface.
public interface Tag {
}
