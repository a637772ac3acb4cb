/*
 * Closes the settings screen on click: kind 0 leaves the activity result unchanged, while any
 * other kind sets result 9 first.
 */
package com.oblario.offers.account;

import android.view.View;

public final class SettingsClickHandler implements View.OnClickListener {

    public final Settings settings;

    public final int kind;

    public SettingsClickHandler(Settings settings,int kind){
        this.kind=kind;
        this.settings=settings;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
                settings.finish();
                break;
            default:
                settings.setResult(9);
                settings.finish();
        }
    }
}
