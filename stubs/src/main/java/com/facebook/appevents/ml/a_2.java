// Stand-in for the Facebook SDK's model tensor (shrunk name): the float data of a shape.
package com.facebook.appevents.ml;

public final class a_2 {
    public final float[] c;

    public a_2(int[] shape) {
        int size = 1;
        for (int d : shape) {
            size *= d;
        }
        this.c = new float[size];
    }
}
