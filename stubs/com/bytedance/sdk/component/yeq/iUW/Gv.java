/* Stand-in for Pangle's HTTP headers (not served by any registry here): names and values by index. */
package com.bytedance.sdk.component.yeq.iUW;

import java.util.List;

public final class Gv {
    private final List<String> names;
    private final List<String> values;

    public Gv(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    public int iUW() {
        return names.size();
    }

    public String iUW(int index) {
        return names.get(index);
    }

    public String yeq(int index) {
        return values.get(index);
    }
}
