package p6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import o6.j_2;

/** A JSON tree encoder: the stack of tags (a) and the elements put under each tag. */
public class c {
    public final ArrayList<Object> a = new ArrayList<>();
    public final Map<String, j_2> content = new HashMap<>();

    public void O(String tag, j_2 node) {
        content.put(tag, node);
    }
}
