/*
 * Converts between 6-bit values and characters of a fixed 64-character alphabet, and uses that
 * mapping to shorten hex strings by a third.
 */
package net.zenbeno.sdk.common.util.codec;

/** Packs hex digits into characters of a 64-character alphabet, 6 bits each. */
public class CharCodec {
	private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_";

	/** Every 3 hex digits (12 bits) become 2 characters; a short last group is padded with 0 bits. */
	public static String encode(String hex) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 3) {
			int bits = 0;
			for (int j = i; j < i + 3; j++)
				bits = (bits << 4) | (j < hex.length() ? Character.digit(hex.charAt(j), 16) & 0xF : 0);
			out.append(toChar(bits >> 6)).append(toChar(bits & 0x3F));
		}
		return out.toString();
	}

	public static int toValue(char c) {
		// Gives -1 for a character outside the alphabet.
		return ALPHABET.indexOf(c);
	}

	public static char toChar(int value) {
		// value must be between 0 and 63; any other value makes charAt throw.
		return ALPHABET.charAt(value);
	}
}
