/*
 * A mutable pair of a name and a byte array, with no checks.
 */
package org.eldatia.mintlib;

public final class NamedBytes {

    public String name;
    public byte[] data;

    public NamedBytes() {
    }

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
