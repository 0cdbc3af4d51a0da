/*
 * Runs the text compaction encoder on short inputs and compares the codewords it appends to the
 * builder, along with the submode it returns at the end.
 */
package codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseCodecTest {
    /**
     * Prints each char of the builder as its integer value with single spaces between them, so
     * that a codeword sequence can be compared as one readable string.
     */
    private static String codewords(StringBuilder out) {
        StringBuilder s = new StringBuilder();
        for (int k = 0; k < out.length(); k++) s.append(k == 0 ? "" : " ").append((int) out.charAt(k));
        return s.toString();
    }

    @Test
    public void textCompactionGivesTheStandardCodewords() {
        StringBuilder out = new StringBuilder();
        // Alpha P D F, mixed latch, 4 1 7, padded with a punctuation shift.
        int mode = BaseCodec.encodeText(out, 0, "PDF417", 6, 0);
        assertEquals("453 178 121 239", codewords(out));
        // The returned mode is the submode the encoder is left in after the last character,
        // compared as a plain number.
        assertEquals(2, mode);
    }

    @Test
    public void charactersOutsideTheMixedTableShiftOrLatchToPunctuation() {
        StringBuilder out = new StringBuilder();
        // One '@' from alpha is a punctuation shift: A, ps, 3 (then padding); the mode stays alpha.
        assertEquals(0, BaseCodec.encodeText(out, 0, "A@", 2, 0));
        assertEquals("29 119", codewords(out));
        // Clears the builder so the second call's codewords are compared on their own.
        out.setLength(0);
        // Two punctuation characters after a digit latch to punctuation: ml 1 pl ; ; (then padding).
        assertEquals(3, BaseCodec.encodeText(out, 0, "1;;", 3, 0));
        assertEquals("841 750 29", codewords(out));
    }
}
