package l6;

import java.util.ArrayList;
import java.util.List;

/** A serial descriptor: its serial name and annotations. */
public class g_2 {
    public final String name;
    public final List<java.lang.annotation.Annotation> annotations = new ArrayList<>();

    public g_2(String name) {
        this.name = name;
    }

    public String h() {
        return name;
    }

    public List<java.lang.annotation.Annotation> getAnnotations() {
        return annotations;
    }
}
