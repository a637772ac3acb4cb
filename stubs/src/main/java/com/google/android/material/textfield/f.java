// Stand-in for Material's clear-text end-icon delegate (shrunk name): package-private in the real library, reached only from a merged library branch.
package com.google.android.material.textfield;

import android.widget.EditText;

public abstract class f {
    public EditText e;

    public abstract void q();
}
