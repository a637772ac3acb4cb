// Stand-in for Material's dropdown end-icon delegate (shrunk name): package-private in the real library, reached only from a merged library branch.
package com.google.android.material.textfield;

public abstract class m {
    public abstract void u();
}
