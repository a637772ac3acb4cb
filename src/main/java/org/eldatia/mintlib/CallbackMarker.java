package org.eldatia.mintlib;

/**
 * a marker interface
 */
public interface CallbackMarker {
}
