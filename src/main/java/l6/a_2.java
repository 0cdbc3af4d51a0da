package l6;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/** Builds a class descriptor: its annotations and its named elements. */
public class a_2 {
    public List<Annotation> a = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public final List<g_2> elements = new ArrayList<>();

    public static void a(a_2 builder, String name, g_2 descriptor) {
        builder.names.add(name);
        builder.elements.add(descriptor);
    }
}
