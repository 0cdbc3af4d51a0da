package k6;

/** A serializer of up to three parts (b, d, e). */
public class a_2<T> {
    public c<?> b;
    public Object d;
    public Object e;
}
