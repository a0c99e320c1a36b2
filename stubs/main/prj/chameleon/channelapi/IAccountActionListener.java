/* Stand-in for the channel SDK's account events listener (see ChannelInterface). */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IAccountActionListener {
	void onGuestBind(JSONObject data);

	void preAccountSwitch();

	void afterAccountSwitch(int code, JSONObject data);

	void onAccountLogout();
}
