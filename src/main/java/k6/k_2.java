package k6;

/** Descriptor build actions. */
public final class k_2 {
    /** The action that adds nothing. */
    public static final Object h = null;
}
