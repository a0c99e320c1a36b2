/*
 * Hex-encodes the SHA-1 digest of a string.
 */
package net.zenbeno.sdk.common.util.codec;

import java.security.MessageDigest;

public class HashUtil {
	/** The SHA-1 digest of the text's UTF-8 bytes, as 40 lower-case hex digits. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xFF));
			return hex.toString();
		} catch (Exception e) {
			// Any failure, including a null text, gives null, so callers must check the result.
			return null;
		}
	}
}
