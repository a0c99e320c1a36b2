/* Stand-in for the UC channel SDK's callback type (see cn.uc.gamesdk.UCGameSdk). */
package cn.uc.gamesdk.open;

public interface UCCallbackListener {
	void callback(int code, Object data);
}
