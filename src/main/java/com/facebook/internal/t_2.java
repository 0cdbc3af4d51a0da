package com.facebook.internal;

/**
 * The app's feature switches, merged under this name. The switches come from a remote feature
 * config that is not reached here, so no feature is on.
 */
public final class t_2 {
    public static final t_2 a = new t_2();

    private t_2() {}

    public static boolean c(r_2 feature) {
        return false;
    }
}
