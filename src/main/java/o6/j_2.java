package o6;

/** A JSON tree element. */
public class j_2 {
}
