/*
 * Robolectric tests that drive UserSystemManager only through its static calls. A shadow of
 * UserSystemCallback records each native callback as "action,status,message", and
 * ChannelInterface's static fields set up the channel's behavior and record what it was asked to
 * do. Every test first resets these statics, because they outlive a single test. Idling the main
 * looper lets initialisation finish before the calls under test.
 */
package com.veltevio.jni.usersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.veltevio.jni.usersystem.implement.UserSystem;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import prj.chameleon.channelapi.ChannelInterface;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUserSystemCallback.class)
public class UserSystemManagerTest {
	/**
	 * The same list object the shadow appends to, so clearing it here clears the recordings.
	 */
	private final List<String> received = ShadowUserSystemCallback.received;
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Static channel state carries over between tests, so each field is put back to a known
		// value: init succeeds, no payment, switching accounts supported, zero counters.
		received.clear();
		ChannelInterface.initCode = 0;
		ChannelInterface.paid = false;
		ChannelInterface.supportSwitchAccount = true;
		ChannelInterface.switchCount = ChannelInterface.logoutCount = 0;
		ChannelInterface.userData = null;
		UserSystem.logoutFromSDK = false;
	}

	private void start(boolean debugMode) {
		UserSystemManager.init(activity, debugMode);
		// Runs the tasks posted to the main looper; without this the system is still initialising,
		// as loginWhileInitialisingOnlyShowsToast shows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login() {
		start(false);
		UserSystemManager.login();
		// Cleared so that later assertions see only the callbacks made after login.
		received.clear();
	}

	@Test
	public void initThenLoginSendsLoginToNative() throws Exception {
		start(false);
		UserSystemManager.login();
		assertEquals(1, received.size());
		// The limit of 3 keeps the JSON message whole even though it contains commas.
		String[] parts = received.get(0).split(",", 3);
		// By ordinal, "0" is kActionLogin here and the next "0" is kStatusSuccess.
		assertEquals("0", parts[0]);
		assertEquals("0", parts[1]);
		JSONObject login = new JSONObject(parts[2]);
		assertEquals("velvonex", login.getString("us_type"));
		assertEquals("10086", login.getString("channel_id"));
		assertEquals("100", login.getString("game_id"));
	}

	@Test
	public void loginWhileInitialisingOnlyShowsToast() {
		UserSystemManager.init(activity, false);
		UserSystemManager.login();
		// Without idling, login only shows the initialising toast and sends nothing to native.
		assertEquals("正在初始化中...", ShadowToast.getTextOfLatestToast());
		assertTrue(received.isEmpty());
	}

	@Test
	public void loginAfterFailedInitInitsAgain() {
		// Init fails first; the next login starts init again, and that init now succeeds.
		ChannelInterface.initCode = 1;
		start(false);
		ChannelInterface.initCode = 0;
		UserSystemManager.login();
		// Nothing reaches native until the looper runs the new initialisation, which then finishes
		// the login.
		assertTrue(received.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, received.size());
		assertTrue(received.get(0).startsWith("0,0,"));
	}

	@Test
	public void logoutFromGameSwitchesOrLogsOut() {
		login();
		// When switching is supported, a logout asked by the game switches the account and sends
		// nothing to native.
		UserSystemManager.logout();
		assertEquals(1, ChannelInterface.switchCount);
		ChannelInterface.supportSwitchAccount = false;
		UserSystemManager.logout();
		assertEquals(1, ChannelInterface.logoutCount);
		assertTrue(received.isEmpty());
	}

	@Test
	public void logoutFromSdkReachesNativeAndSwallowsGamesLogout() {
		login();
		// A logout started by the SDK reaches native as action 1, status 0, message "logout".
		ChannelInterface.accountActionListener.onAccountLogout();
		assertEquals("[1,0,logout]", received.toString());
		// The first logout from the game after that SDK logout is absorbed; only the second one
		// switches the account.
		UserSystemManager.logout();
		assertEquals(0, ChannelInterface.switchCount);
		UserSystemManager.logout();
		assertEquals(1, ChannelInterface.switchCount);
		// A completed account switch is also reported to native as a logout.
		ChannelInterface.accountActionListener.afterAccountSwitch(0, null);
		assertEquals("[1,0,logout, 1,0,logout]", received.toString());
	}

	private ProductInfo product(String orderId) {
		ProductInfo product = new ProductInfo();
		product.itemInfo.orderID = orderId;
		// 6 yuan here reaches the channel as 600 fen, as the next assertions check.
		product.itemInfo.amount = 6;
		product.itemInfo.notifyURL = "http://pay.example/notify";
		return product;
	}

	@Test
	public void purchaseReportsPayResult() {
		login();
		ChannelInterface.paid = true;
		UserSystemManager.purchase(product("o-1"), UserSystemConfig.USPayType.kPayTypeDefault);
		assertEquals(600, ChannelInterface.buyAmount);
		// The notify URL gets "/" plus a suffix; it is "velvonex" until extraAPI 30001 sets
		// another one.
		assertEquals("http://pay.example/notify/velvonex", ChannelInterface.buyNotifyUrl);
		ChannelInterface.paid = false;
		UserSystemManager.purchase(product("o-2"), UserSystemConfig.USPayType.kPayTypeDefault);
		// Action 2 is pay; status 0 means paid and 1 means failed, and each message is the order
		// id.
		assertEquals("[2,0,o-1, 2,1,o-2]", received.toString());
	}

	@Test
	public void purchaseInDebugModeCostsOneFen() {
		start(true);
		UserSystemManager.purchase(product("o-3"), UserSystemConfig.USPayType.kPayTypeDefault);
		// In debug mode the channel is asked for 1 fen, whatever the amount.
		assertEquals(1, ChannelInterface.buyAmount);
	}

	@Test
	public void extraCalls() throws Exception {
		login();
		String role = "{\"serverid\":\"7\",\"servername\":\"Dawn\",\"rolename\":\"Hero\",\"roleid\":\"r1\","
				+ "\"rolelevel\":12,\"time\":\"99\",\"role_create_time\":\"88\"}";
		// Action 444 sends the role data to the channel with action "2", and the numeric level 12
		// arrives as the string "12".
		UserSystemManager.extraAPI(444, role);
		assertEquals("2", ChannelInterface.userData.get("action"));
		assertEquals("12", ChannelInterface.userData.get("roleLevel"));
		ChannelInterface.userData = null;
		// Action 2015 with only a server id sends nothing to the channel.
		UserSystemManager.extraAPI(2015, "{\"serverid\":\"7\"}");
		assertNull(ChannelInterface.userData);
		// Action 448 hands the uid and the token to the channel inside a loginInfo object.
		UserSystemManager.extraAPI(448, "{\"uid\":\"u1\",\"token\":\"t1\"}");
		JSONObject rsp = new JSONObject(ChannelInterface.loginRsp);
		assertEquals("t1", rsp.getJSONObject("loginInfo").getString("token"));
		// Action 30001 replaces the suffix used in the purchase notify URL.
		UserSystemManager.extraAPI(30001, "agent7");
		UserSystemManager.purchase(product("o-4"), UserSystemConfig.USPayType.kPayTypeDefault);
		assertEquals("http://pay.example/notify/agent7", ChannelInterface.buyNotifyUrl);
	}

	@Test
	public void agentIsChannelId() {
		start(false);
		// The agent is the channel id, not the "velvonex" us_type that login reports.
		assertEquals("10086", UserSystemManager.getAgent());
	}

	@Test
	public void updateOpensNewVersion() {
		start(false);
		UserSystemManager.update("http://game.example/new.apk");
		// update starts an ACTION_VIEW intent whose data is the given address.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://game.example/new.apk", intent.getDataString());
	}
}
