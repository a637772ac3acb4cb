// Stand-in for the YouTube player library's fade helper (renamed here, not served): it shows or hides the player controls by their alpha.
package app.ui.click;

import android.view.View;

public final class FadeHelper {
    public View target;
    public boolean visible = true;

    public void animateTo(float alpha) {
        visible = alpha == 1f;
        target.animate().alpha(alpha);
    }
}
