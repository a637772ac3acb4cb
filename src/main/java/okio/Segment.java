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

    public final Segment c() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit);
    }

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
        this.owner = false;
    }

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    @Nullable
    public final Segment a() {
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

    public final void b(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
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
