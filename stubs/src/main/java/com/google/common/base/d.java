// Stand-in for Guava's Function under its shrunk name (the code names Guava only through ExoPlayer
// internals, by shrunk names the served Guava lacks).
package com.google.common.base;

public interface d {
    Object apply(Object input);
}
