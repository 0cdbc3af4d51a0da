package n6;

import l6.g_2;

/** A generated class descriptor: element names (e) and element descriptors. */
public class g1_2 {
    public String[] e;
    public g_2[] elements;

    public g_2 g(int i) {
        return elements[i];
    }
}
