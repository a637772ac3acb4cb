/*
 * Forwards a scroll indicator bitmask to View.setScrollIndicators, a platform call available from
 * API 23.
 */
package app.player.listeners;

import android.view.View;

public final class ViewScrollHelper {
    public static void setScrollIndicators(int indicators, View view) {
        view.setScrollIndicators(indicators);
    }
}
