// Stand-in for OkHttp's connection pool (shrunk name): the connections that a merged library branch evicts.
package okhttp3.internal.connection;

import java.util.ArrayDeque;

public final class f {
    public final int a;
    public final long b;
    public final ArrayDeque<e> d_3 = new ArrayDeque<>();
    public boolean f_3;

    public f(int maxIdle, long keepAliveNanos) {
        this.a = maxIdle;
        this.b = keepAliveNanos;
    }

    // How many calls still use the connection: no call runs through this stand-in.
    public int b(e connection, long now) {
        return 0;
    }
}
