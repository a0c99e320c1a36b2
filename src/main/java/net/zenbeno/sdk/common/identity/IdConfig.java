/*
 * Fixed names for the device identity: a salt, a store file name and the key of a token, each
 * exposed through its own getter.
 */
package net.zenbeno.sdk.common.identity;

public class IdConfig {
	private static final String SALT = "zenbeno.device.id";
	private static final String STORE_FILE_NAME = "device_identity.properties";
	private static final String TOKEN_KEY = "device_token";

	public static String getSalt() {
		return SALT;
	}

	public static String getStoreFileName() {
		return STORE_FILE_NAME;
	}

	public static String getTokenKey() {
		return TOKEN_KEY;
	}
}
