/*
 * One global switch, off by default, read and written directly.
 */
package app.proxy;

/** Whether the local proxy logs its errors. */
public final class ProxyLog {
    public static boolean isEnabled = false;

    private ProxyLog() {
    }
}
