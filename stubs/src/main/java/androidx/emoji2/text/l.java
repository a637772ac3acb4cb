// Stand-in for EmojiCompat's font-request config (shrunk name): the metadata loader whose internals a merged library branch runs; the real emoji2 keeps them private.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public abstract class l {
    public abstract static class b {
        public final Object d = new Object();
        public LoaderCallback h;
        public Context a_6;

        public abstract FontsContractCompat.FontInfo d();

        public abstract void b();

        public abstract void c();
    }

    public abstract static class LoaderCallback {
        public abstract void b(n metadata);

        public abstract void a(Throwable error);
    }
}
