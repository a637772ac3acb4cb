// Stand-in for OkHttp's connection pool (shrunk name): the connections that a merged library branch evicts.
package okhttp3.internal.connection;

import java.util.ArrayDeque;

public final class f {
    public int a;
    public long b;
    public final ArrayDeque<e> d_3 = new ArrayDeque<>();
    public boolean f_3;

    // How many calls still use the connection: no call runs through this stand-in.
    public int b(e connection, long now) {
        return 0;
    }
}
