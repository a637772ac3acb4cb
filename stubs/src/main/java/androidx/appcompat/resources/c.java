// Stand-in for Unity Ads' store event sender, merged under this shrunk appcompat-package name; store events go nowhere, Unity Ads being not served.
package androidx.appcompat.resources;

public final class c {
    public void b(com.unity3d.services.store.core.b event) {
    }
}
