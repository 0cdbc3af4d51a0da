/*
 * Shared by the proxy code: one UTF-8 charset for both writing and reading socket text, and a
 * close that tolerates a null socket and swallows IOException.
 */
package app.ioutil;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The local proxy's text charset and its quiet socket close. */
public final class HandlerHolder {
    public static final Charset charset = StandardCharsets.UTF_8;

    private HandlerHolder() {
    }

    public static void closeQuietly(Socket socket) {
        // Accepting null lets a finally block call this whether or not a socket was made.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed or broken: nothing left to release
        }
    }
}
