// Stand-in for Material's password-toggle end-icon delegate (shrunk name): package-private in the real library, reached only from a merged library branch.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class v {
    public EditText f;

    public abstract void q();
}
