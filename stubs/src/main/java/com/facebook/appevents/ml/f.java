// Stand-in for the Facebook SDK's model utils (shrunk name): the model folder.
package com.facebook.appevents.ml;

import com.facebook.FacebookSdk;

import java.io.File;

public final class f {
    public static File a() {
        File dir = new File(FacebookSdk.a().getFilesDir(), "models");
        dir.mkdirs();
        return dir;
    }
}
