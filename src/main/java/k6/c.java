package k6;

/** A serializer, described by its descriptor. */
public interface c<T> {
    l6.g_2 getDescriptor();
}
