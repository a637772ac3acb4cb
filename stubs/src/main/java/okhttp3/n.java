// Stand-in for OkHttp's event listener (shrunk name): its factory, which a merged app class declares with no method of it left.
package okhttp3;

public final class n {
    public interface b {
    }
}
