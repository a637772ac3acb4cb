// Stand-in for ExoPlayer's consumer (shrunk name), which a merged app class implements.
package com.google.android.exoplayer2.util;

public interface e<T> {
    void accept(T value);
}
