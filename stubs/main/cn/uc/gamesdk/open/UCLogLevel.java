/* Stand-in for the UC channel SDK's log levels (see cn.uc.gamesdk.UCGameSdk). */
package cn.uc.gamesdk.open;

public enum UCLogLevel {
	DEBUG, WARN, ERROR
}
