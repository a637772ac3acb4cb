package okio;

import javax.annotation.Nullable;

public final class SegmentPool {
    @Nullable
    public static Segment next;
    public static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            Segment segment = next;
            if (segment != null) {
                next = segment.next;
                segment.next = null;
                byteCount -= 8192L;
                return segment;
            }
        }
        return new Segment();
    }

    public static void recycle(Segment segment) {
        if (segment.next == null && segment.prev == null) {
            if (!segment.shared) {
                synchronized (SegmentPool.class) {
                    // The pool holds at most 64 KiB of segments.
                    if (byteCount + 8192 > 65536) {
                        return;
                    }
                    byteCount += 8192;
                    segment.next = next;
                    segment.limit = 0;
                    segment.pos = 0;
                    next = segment;
                }
                return;
            }
            return;
        }
        throw new IllegalArgumentException();
    }
}
