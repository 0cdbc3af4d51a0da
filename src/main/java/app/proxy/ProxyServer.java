/*
 * Keeps the local proxy's listening socket, its port (-1 until set) and an atomic state. stop
 * moves the state to 2 before closing the socket, and closing a ServerSocket makes a blocked
 * accept on it throw.
 */
package app.proxy;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The local proxy server that TaskRunnable kind 2 starts: its socket, the port it got and its
 * state (0 not started, 1 accepting, 2 stopped).
 */
public final class ProxyServer {
    public ServerSocket serverSocket;
    public int port = -1;
    public final AtomicInteger running = new AtomicInteger(0);

    /** The host the server binds to and the proxy selector points at: this machine. */
    public static String host() {
        return "localhost";
    }

    /** Ends the accept loop and closes the socket; the server does not start again. */
    public void stop() {
        running.set(2);
        // Read once into a local so that the null check and the close act on the same socket.
        ServerSocket socket = serverSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed: nothing left to release
            }
        }
    }
}
