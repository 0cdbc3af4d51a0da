package n6;

import l6.g_2;

/** The string serializer's descriptor. */
public final class s1_2 {
    public static final g_2 b = new g_2("kotlin.String");
}
