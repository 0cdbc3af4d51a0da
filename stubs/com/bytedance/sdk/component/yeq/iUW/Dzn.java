/* Stand-in for Pangle's HTTP response (not served by any registry here): status, headers, body and protocol. */
package com.bytedance.sdk.component.yeq.iUW;

import java.io.InputStream;

public abstract class Dzn {
    /** The status code. */
    public abstract int cMp();

    /** The headers. */
    public abstract Gv sVK();

    /** The body. */
    public abstract Body Gv();

    /** The protocol, e.g. "http/1.1". */
    public abstract Object me();

    public abstract static class Body {
        public abstract InputStream cMp();
    }
}
