// Stand-in for the Facebook SDK's model file download (shrunk name): nothing is downloaded.
package com.facebook.appevents.internal;

import java.io.File;

public final class h {
    public h(String url, File destination, a_2 onDone) {
    }

    public void execute(String... args) {
    }

    public interface a_2 {
        void c(File file);
    }
}
