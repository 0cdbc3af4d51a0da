package n6;

/** A descriptor whose annotations are kept in d. */
public class f0_2<T> {
    public Object d;
}
