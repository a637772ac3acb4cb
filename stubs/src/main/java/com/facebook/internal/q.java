// Stand-in for the Facebook SDK's fetched app settings (shrunk name): the codeless flag a merged library branch reads.
package com.facebook.internal;

public final class q {
    public boolean g;
}
