/*
 * Provides static helpers that append PDF417 codewords, each as a char, to a StringBuilder.
 * appendChunk covers byte compaction, appendDigits covers numeric compaction, and encodeText
 * covers text compaction, using the sub-mode tables below. The reverse lookup tables are built
 * once in the static initializer. encodeText returns the sub-mode it ends in, so a caller can
 * continue from that state.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class BaseCodec {
    
	// PDF417 text compaction: alphabetA is the mixed sub-mode, alphabetB the punctuation sub-mode,
	// indexed by sub-mode value; 0 marks the latch and shift values, which stand for no character.
	public static final byte[] alphabetA= {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t', ',', ':',
		'#', '-', '.', '$', '/', '+', '%', '*', '=', '^', 0, ' ', 0, 0, 0},
		alphabetB = {';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', '\r', '\t', ',', ':', '\n', '-', '.', '$',
		'/', '"', '|', '*', '(', ')', '?', '{', '}', '\'', 0};
	
    /**
     * Map an ASCII code (0 to 127) to its index in alphabetA or alphabetB, or to -1 when the
     * character is absent; zero entries are skipped so latch slots map nowhere.
     */
    public static final byte[] reverseA = new byte[128], reverseB = new byte[128];
    
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    
    static {
        Arrays.fill(reverseA, (byte) -1);
        for (int i = 0, l = alphabetA.length; i < l; i++) {
            byte b = alphabetA[i];
            if (b > 0) reverseA[b] = (byte) i;
        }
        Arrays.fill(reverseB, (byte) -1);
        for (int i = 0, l = alphabetB.length; i < l; i++) {
            byte b = alphabetB[i];
            if (b > 0) reverseB[b] = (byte) i;
        }
    }
    
    /**
     * Space passes both this check and isLowerOrSpace, so the order of the checks in encodeText
     * decides its sub-mode.
     */
    public static boolean isUpperOrSpace(char b) {
        return b == ' ' || (b >= 'A' && b <= 'Z');
    }
    
    public static boolean isLowerOrSpace(char b) {
        return b == ' ' || ( b >= 'a' && b <= 'z');
    }

    /**
     * Starts with 913 when the chunk is one byte at position 0, with 924 when length is a multiple
     * of 6, and with 901 otherwise. An 8-byte chunk gives 901, five codewords for the first six
     * bytes, and then two raw byte codewords.
     */
    public static void appendChunk(final byte[] text, final int length, final int startPos, final StringBuilder st) {
        if(length==1 && startPos==0) st.append('\u0391');
        else st.append(length % 6 == 0 ? '\u039c' : '\u0385');
        int i = 0, total = length - i;
		if(length >= 6) {
			final char[] buf = new char[5];
			while (total >= 6) {
				long t = 0;
				// Six bytes form a 48-bit value, which fits in five base-900 digits because 900^5
				// is about 5.9e14 and 2^48 is about 2.8e14.
				for (int j = 0; j < 6; j++) t = (t << 8) + (text[i + j] & 255);
				for (int j = 0; j < 5; j++) { buf[j] = (char) (t % 900L);t /= 900L; }
				// Digits are produced least significant first, so they are emitted in reverse.
				for (int j = buf.length - 1; j >= 0; j--) st.append(buf[j]);
				total -= 6;i += 6;
			}
        }
        // The remaining zero to five bytes become one codeword each, equal to the unsigned byte
        // value.
        for (; i < length; i++) st.append((char) (text[i] & 255));
    }
    
    /**
     * Works in groups of at most 44 digits, each prefixed with 1 so that leading zeros survive.
     * For example, "123" becomes 1123, which is 1*900+223, so codewords 1 and 223 are appended.
     */
    public static void appendDigits(final StringBuilder out, int start, int count, final String digits) {
        StringBuilder buf = new StringBuilder(count / 3 + 1);
        final BigInteger _900 = BigInteger.valueOf(900L),zero = BigInteger.valueOf(0L);
        while (count > 0) {
            buf.setLength(0);
            int l = Math.min(44, count);
            BigInteger number = new BigInteger("1" + digits.substring(start, start + l));
            do {
                buf.append((char) number.mod(_900).intValue());
                number=number.divide(_900);
            } while (!number.equals(zero));
			for (int k = buf.length(); --k >= 0;) out.append(buf.charAt(k));
			count -= l;start += l;
        }
    }
    
    // A mode switch continues without advancing j, so the same character is encoded again in the new mode.
    public static int encodeText(final StringBuilder output, int start,
		final CharSequence text, final int length, int subMode) {
        StringBuilder charBits = new StringBuilder(length);
        final byte[] reverseA = BaseCodec.reverseA,reverseB = BaseCodec.reverseB;
        for (int j = 0; ; ) {
            // In sub-modes 0 and 1, 26 stands for space, 27 latches or shifts toward lower or
            // upper, 28 latches to mixed, and 29 shifts to punctuation for one character.
            int position = start + j, c = text.charAt(position);
            switch (subMode) {
				case 0: 
					if (BaseCodec.isUpperOrSpace((char) c)) {
						if (c == ' ') { charBits.append('\u001a');} else charBits.append((char)(c - 'A'));
					} else if (BaseCodec.isLowerOrSpace((char) c)) { charBits.append('\u001b');subMode = 1; continue;
					} else if (reverseA[c] != -1) { charBits.append('\u001c'); subMode = 2; continue; } else {
						charBits.append('\u001d');charBits.append((char) reverseB[c]);
					} break;
				case 1: 
					if (BaseCodec.isLowerOrSpace((char) c)) {
						if (c == ' ') { charBits.append('\u001a'); }
						else charBits.append((char)(c - 'a')); } else if (BaseCodec.isUpperOrSpace((char) c)) { charBits.append('\u001b');
						charBits.append((char)(c - 'A')); } else if (reverseA[c] != -1) { charBits.append('\u001c');subMode = 2; continue; } else {
						charBits.append('\u001d');charBits.append((char) reverseB[c]);} break; case 2:
                    if (reverseA[c] != -1) charBits.append((char) reverseA[c]);
                    else if (BaseCodec.isUpperOrSpace((char) c)) { charBits.append('\u001c');subMode = 0; continue; }
                    else if (BaseCodec.isLowerOrSpace((char) c)) { charBits.append('\u001b'); subMode = 1; continue; } else if (++position < length && reverseB[text.charAt(position)] != -1){
                        // In mixed mode, a latch (25) to punctuation is used only when the next
                        // character is punctuation; otherwise 29 shifts for this character alone.
                        charBits.append('\u0019');
                        subMode = 3;
                        continue;
                    } else {
                        charBits.append('\u001d');
                        charBits.append((char) reverseB[c]);
                    } break;
				default: if (reverseB[c] != -1) charBits.append((char) reverseB[c]);else { charBits.append('\u001d');subMode = 0; continue; } break;
			}
        
            // Sub-mode values are paired into codewords as first*30+second; "AB" gives 0*30+1 = 1.
            if (++j >= length) {
                int l = charBits.length();
                char value = 0;
                for (int k = 0; k < l; k++) {
                    if (k % 2 != 0) {
						c = charBits.charAt(k);
						value = (char) (c + value * 30);
						output.append(value);
                    } else {
						value = charBits.charAt(k);
                    }
                }
                // An odd count pads the last value with 29, so a lone "A" gives 0*30+29 = 29.
                if (l % 2 != 0) output.append((char) (value * 30 + 29));
                return subMode;
            }
        }
    }
}
