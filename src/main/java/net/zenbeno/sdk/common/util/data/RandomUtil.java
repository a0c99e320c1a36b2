/*
 * One shared SecureRandom for the whole process.
 */
package net.zenbeno.sdk.common.util.data;

import java.security.SecureRandom;

public class RandomUtil {
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Gives a value from 0 up to bound - 1; bound must be positive, or nextInt throws
	 * IllegalArgumentException.
	 */
	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}
}
