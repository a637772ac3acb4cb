// Stand-in for OkHttp's util (shrunk name): quiet closing of a socket, used by a merged library branch.
package okhttp3.internal;

import java.net.Socket;

public final class d {
    public static void d(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception ignored) {
            // Closing quietly is the point.
        }
    }
}
