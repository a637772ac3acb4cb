// Stand-in for the YouTube player library's player menu (renamed here, not served): its items and popup.
package app.ui.click.player.menu;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class PopupMenuHolder {
    public Context context;
    public final List<Object> items = new ArrayList<>();
    public PopupWindow popupWindow;
}
