// Stand-in for a Material time-picker internal (shrunk name), reached only from a merged library branch.
package com.google.android.material.timepicker;

public abstract class c {
    public abstract void i();
}
