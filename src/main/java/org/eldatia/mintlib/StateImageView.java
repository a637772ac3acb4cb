package org.eldatia.mintlib;

import android.content.Context;
import android.widget.ImageView;

public final class StateImageView extends ImageView {
    public int row;
    public int column;
    public int index;
    public int group;
    public String label;
    public int state;
    public int lastState = -1;

    public StateImageView(Context context) {
        super(context);
    }
}
