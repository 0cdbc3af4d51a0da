package t0;

import l6.g_2;

/** Serializer and descriptor builders. */
public final class l_2 {
    /** The serializer of String (called for its side effect only). */
    public static Object C(Object stringCompanion) {
        return n6.s1_2.b;
    }

    /** A descriptor of the given serial name. */
    public static g_2 d(String serialName, Object kind, g_2[] typeParameters, Object builderAction) {
        return new g_2(serialName);
    }
}
