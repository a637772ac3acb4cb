// Stand-in for ExoPlayer's seek map (shrunk name), read by a merged library branch.
package com.google.android.exoplayer2.extractor;

public abstract class u {
    public abstract long i();

    public abstract boolean c();

    public static u b(long durationUs) {
        return new Unseekable(durationUs);
    }

    private static final class Unseekable extends u {
        private final long durationUs;

        Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long i() {
            return durationUs;
        }

        @Override
        public boolean c() {
            return false;
        }
    }
}
