/*
 * An ImageView that carries a puzzle tile's size, slot position, label and slot index; filledBy
 * starts at -1.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.widget.ImageView;

public final class StateImageView extends ImageView {
    public int pieceHeight;
    public int pieceWidth;
    public int slotLeft;
    public int slotTop;
    public String label;
    public int slot;
    public int filledBy = -1;

    public StateImageView(Context context) {
        super(context);
    }
}
