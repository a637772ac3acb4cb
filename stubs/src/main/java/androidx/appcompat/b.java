// Stand-in for the Facebook SDK's instrument file writer, merged under this shrunk appcompat-package name; it writes the report into the cache.
package androidx.appcompat;

import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileOutputStream;

public final class b {
    public static void D(String name, String content) {
        File dir = new File(FacebookSdk.a().getCacheDir(), "instrument");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes());
        } catch (Exception ignored) {
            // As in the SDK, a report that cannot be written is dropped.
        }
    }
}
