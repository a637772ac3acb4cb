// Stand-in for the Facebook SDK's model tensor (shrunk name): a shape and its float data.
package com.facebook.appevents.ml;

public final class a_2 {
    public final int[] a;
    public final float[] c;

    public a_2(int[] shape) {
        this.a = shape;
        int size = 1;
        for (int d : shape) {
            size *= d;
        }
        this.c = new float[size];
    }
}
