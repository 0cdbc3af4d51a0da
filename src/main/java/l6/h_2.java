package l6;

/** A built class descriptor: element names (f) and element descriptors (g). */
public class h_2 {
    public String[] f;
    public g_2[] g;
}
