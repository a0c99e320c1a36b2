/* Stand-in for the channel SDK's own settings: the game id that it reads from its config. */
package com.ijunhai.sdk.common.util;

public class SdkInfo {
	private static final SdkInfo sInstance = new SdkInfo();
	private final String gameId = "100";

	public static SdkInfo getInstance() {
		return sInstance;
	}

	public String getGameId() {
		return gameId;
	}
}
