/* Stand-in for an AppLovin SDK internal (not served by any registry here; AppLovin is not present, so nothing is loaded or routed): the debugger's item listener. */
package com.applovin.impl;

public class dc {
    public interface a_2 {
        void a(kb item, cc adUnit);
    }
}
