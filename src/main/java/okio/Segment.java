package okio;

import javax.annotation.Nullable;

public final class Segment {
    public final byte[] data;
    public int limit;
    public Segment next;
    public boolean owner;
    public int pos;
    public Segment prev;
    public boolean shared;

    public final Segment sharedCopy() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    // The real okio (under OkHttp, which Picasso uses) runs on these classes: they keep its names.
    public final Segment unsharedCopy() {
        return new Segment(this.data.clone(), this.pos, this.limit, false, true);
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    @Nullable
    public final Segment pop() {
        Segment successor = this.next;
        Segment result = successor != this ? successor : null;
        Segment predecessor = this.prev;
        predecessor.next = this.next;
        successor = this.next;
        successor.prev = predecessor;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    /** Splits off the first byteCount bytes into a segment of their own, placed before this one. */
    public final Segment split(int byteCount) {
        if (byteCount <= 0 || byteCount > this.limit - this.pos) throw new IllegalArgumentException();
        Segment prefix;
        if (byteCount >= 1024) {
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(this.data, this.pos, prefix.data, 0, byteCount);
        }
        prefix.limit = prefix.pos + byteCount;
        this.pos += byteCount;
        this.prev.push(prefix);
        return prefix;
    }

    /** Moves this segment's bytes into the one before it when they fit, and recycles this one. */
    public final void compact() {
        if (this.prev == this) throw new IllegalStateException();
        if (!this.prev.owner) return;
        int byteCount = this.limit - this.pos;
        int room = 8192 - this.prev.limit + (this.prev.shared ? 0 : this.prev.pos);
        if (byteCount > room) return;
        writeTo(this.prev, byteCount);
        pop();
        SegmentPool.recycle(this);
    }

    public final void writeTo(Segment sink, int byteCount) {
        if (sink.owner) {
            int limit = sink.limit;
            if (limit + byteCount > 8192) {
                // Compact the sink to make room when its tail is full.
                if (!sink.shared) {
                    int pos = sink.pos;
                    if ((limit + byteCount) - pos <= 8192) {
                        System.arraycopy(sink.data, pos, sink.data, 0, limit - pos);
                        sink.limit -= sink.pos;
                        sink.pos = 0;
                    } else {
                        throw new IllegalArgumentException();
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        throw new IllegalArgumentException();
    }
}
