/* Stand-in for the UC channel SDK's screen orientations (see cn.uc.gamesdk.UCGameSdk). */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
