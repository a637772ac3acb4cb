package org.eldatia.mintlib;

public final class NamedBytes {

    public String name;
    public byte[] data;

    public NamedBytes() {
    }

    public NamedBytes(String n, byte[] d) {
        name = n;
        data = d;
    }
}
