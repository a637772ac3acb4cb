// Stand-in for the Facebook SDK's web dialog (shrunk name), which a merged click branch cancels.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class k0 extends Dialog {
    public k0(Context context) {
        super(context);
    }
}
