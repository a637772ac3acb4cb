/*
 * When the dialog is dismissed, clears the owning Chat's active-dialog reference and resets its
 * pending URL to an empty string.
 */
package com.oblario.offers.chatsupp;

public final class DismissListener implements android.content.DialogInterface.OnDismissListener {

    public final Chat owner;

    public DismissListener(Chat owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        owner.activeDialog = null;
        owner.pendingUrl = "";
    }
}
