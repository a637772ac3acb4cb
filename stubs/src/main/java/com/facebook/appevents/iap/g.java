// Stand-in for the Facebook SDK's in-app-purchase observer (shrunk name): purchases are not logged.
package com.facebook.appevents.iap;

import java.util.ArrayList;

public final class g {
    public final ArrayList<String> r = new ArrayList<>();

    public void d(ArrayList<String> skus, Runnable then) {
    }
}
