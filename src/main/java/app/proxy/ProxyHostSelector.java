/*
 * Answers every proxy lookup, for any URI, with the same single HTTP proxy at the host and port
 * given to the constructor; a failed connection does not change that answer.
 */
package app.proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** Routes every connection that consults the default selector through the local proxy. */
public final class ProxyHostSelector extends ProxySelector {
    private final List<Proxy> proxies;

    public ProxyHostSelector(String host, int port) {
        // Left unresolved, so the name is looked up only when a connection is made; the immutable
        // one-entry list is shared by every select call.
        proxies = Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)));
    }

    @Override
    public List<Proxy> select(URI uri) {
        return proxies;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        // a failed connection through the proxy is left to the caller
    }
}
