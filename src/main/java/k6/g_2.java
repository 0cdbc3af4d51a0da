package k6;

import java.lang.annotation.Annotation;
import java.util.List;

/** A polymorphic serializer: its base class and annotations. */
public class g_2<T> {
    public Class<T> a;
    public List<Annotation> b;
}
