/* Stand-in for the channel SDK's extra actions listener (see ChannelInterface). */
package prj.chameleon.channelapi;

import android.app.Activity;

public interface ExtraActionListener {
	void onOpenShop(Activity activity);
}
