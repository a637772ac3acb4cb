/*
 * Click handler that finishes the held PPV activity each time the view it is attached to is
 * clicked.
 */
package org.eldatia.mintlib;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final PPV activity;

    public CloseClickListener(PPV host) {
        activity = host;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
