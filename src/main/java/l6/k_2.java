package l6;

/** Serial kinds. */
public final class k_2 {
    /** The polymorphic kind. */
    public static final Object a = "OPEN";
}
