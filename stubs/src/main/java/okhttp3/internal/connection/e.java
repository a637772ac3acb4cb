// Stand-in for OkHttp's connection (shrunk name): its socket and idle time, read by a merged library branch.
package okhttp3.internal.connection;

import java.net.Socket;

public final class e {
    public Socket e_3;
    public long q;
}
