/*
 * A plain container with fixed sizes: eight clip bits and four slots each for corner and edge
 * operations, all empty at first.
 */
package shape;

import java.util.BitSet;

/**
 * Shadow operations of an outline: one per corner and one per edge, in ShapePathBuilder's quadrant
 * order. Bits 0 to 3 of clipFlags belong to corners and bits 4 to 7 to edges.
 */
public class ShadowState {
    public final BitSet clipFlags = new BitSet(8);
    public final ShadowOperation[] cornerShapes = new ShadowOperation[4];
    public final ShadowOperation[] edgeShapes = new ShadowOperation[4];
}
