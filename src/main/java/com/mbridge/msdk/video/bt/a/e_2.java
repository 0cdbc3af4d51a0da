package com.mbridge.msdk.video.bt.a;

/** The app's own null-check helper (merged under this name). */
public final class e_2 {
    private e_2() {
    }

    /** Throws NullPointerException when the value is null. */
    public static void v(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
