// Stand-in for the Facebook SDK's model-file callback (shrunk name): a model is not run.
package com.facebook.appevents.ml;

import com.facebook.appevents.internal.h;

import java.io.File;

public final class d implements h.a_2 {
    public d(int kind, c.b task, b model) {
    }

    @Override
    public void c(File file) {
    }
}
