/*
 * Opens a direct socket to the given host and port, sends one line and reads one line back, with a
 * two-second limit on both connecting and reading. Connection and read failures are thrown to the
 * caller rather than turned into false, and the socket is closed on every path.
 */
package app.proxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.concurrent.Callable;

import app.ioutil.HandlerHolder;

/** Checks that the local proxy answers: sends "Ping" and is true when the reply is "OK". */
public final class PingTask implements Callable<Boolean> {
    private final String host;
    private final int port;

    public PingTask(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public Boolean call() throws Exception {
        // NO_PROXY makes the connection go straight to the port, bypassing any proxy selector.
        Socket socket = new Socket(Proxy.NO_PROXY);
        try {
            socket.connect(new InetSocketAddress(host, port), 2000);
            // Without a read timeout, a proxy that accepts but never replies would block readLine
            // forever.
            socket.setSoTimeout(2000);
            OutputStream output = socket.getOutputStream();
            output.write("Ping\n".getBytes(HandlerHolder.charset));
            output.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), HandlerHolder.charset));
            // A closed stream makes readLine return null, which also gives false.
            return "OK".equals(reader.readLine());
        } finally {
            HandlerHolder.closeQuietly(socket);
        }
    }
}
