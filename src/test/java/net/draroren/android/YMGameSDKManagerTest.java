/*
 * Tests YMGameSDKManager against the UCGameSdk singleton and a local SdkServer. Each test drives
 * the manager, then reads the channel's public fields, the server's last order, or what the
 * callbacks recorded. The manager and UCGameSdk are both process-wide singletons, so setUp resets
 * their flags before every test and installs a login listener that captures the result and
 * payload. Other callbacks append text to results, so a whole sequence can be checked against one
 * string. Asynchronous steps wait through Await, which idles the main looper while the work
 * finishes elsewhere.
 */
package net.draroren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCOrientation;

import java.util.ArrayList;
import java.util.List;

import net.draroren.android.base.api.LoginResult;
import net.draroren.android.base.interfaces.YMLoginListener;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.sdkserver.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class YMGameSDKManagerTest {
	private final YMGameSDKManager manager = YMGameSDKManager.getInstance();
	private final UCGameSdk uc = UCGameSdk.defaultSdk();
	private final List<String> results = new ArrayList<String>();
	private final YMGameRoleInfo role = new YMGameRoleInfo("7", "Dawn", "r1", "Hero", "12", "30", 1400000000L);
	private Activity activity;
	private SdkServer server;
	private LoginResult loginResult;
	private Object loginPayload;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = SdkServer.start(activity);
		// Both singletons keep state from earlier tests; without these resets a test's outcome
		// would depend on run order.
		manager.initSucceeded = manager.toolBarEnabled = manager.floatButtonCreated = manager.payPending = false;
		uc.inited = uc.floatButtonCreated = uc.floatButtonShown = false;
		uc.sid = null;
		uc.loginCode = 0;
		uc.paid = false;
		// Login results are stored rather than appended so tests can inspect code, message and
		// data; logouts go into results to keep their order relative to other callbacks.
		manager.setLoginListener(new YMLoginListener() {
			@Override
			public void onLoginResult(LoginResult result, Object payload) {
				loginResult = result;
				loginPayload = payload;
			}

			@Override
			public void onLogout(Object userInfo) {
				results.add("logout " + userInfo);
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void init() {
		manager.initYmFxSDK(activity, "m1", "app1", false, () -> results.add("init"));
	}

	/**
	 * Waits until loginResult is non-null, so a test that logs in twice must clear loginResult in
	 * between, as channelLoginErrorsGive503 does.
	 */
	private void login() throws InterruptedException {
		manager.login(activity, "payload");
		Await.until(() -> loginResult != null);
	}

	@Test
	public void initReadsConfigAndInitsChannel() {
		init();
		assertEquals("[init]", results.toString());
		// No game id or orientation is passed by the test; these values reach the channel from the
		// config that init reads.
		assertEquals(100001, uc.gameParamInfo.gameId);
		assertEquals(UCOrientation.PORTRAIT, uc.gameParamInfo.orientation);
		assertTrue(manager.initSucceeded);
	}

	@Test
	public void loginVerifiesSidWithServer() throws Exception {
		init();
		login();
		// A successful login reports 200, the data carries the sid that the channel issued, and
		// the payload given to login comes back unchanged.
		assertEquals(200, loginResult.getCode());
		assertEquals(uc.getSid(), loginResult.getData().getString("sid"));
		assertEquals("payload", loginPayload);
		assertTrue(uc.floatButtonShown);
	}

	@Test
	public void loginBeforeInitOnlyShowsTip() throws Exception {
		manager.login(activity, "payload");
		// There is no callback to wait for, because the listener must not be called, so a fixed
		// sleep followed by an idle gives any posted toast time to show.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(uc.getSid());
		assertNull(loginResult);
	}

	@Test
	public void channelLoginErrorsGive503() throws Exception {
		init();
		// Channel code -600 must reach the game as 503 with the message LOGIN_CANCLE.
		uc.loginCode = -600;
		login();
		assertEquals(503, loginResult.getCode());
		assertEquals("LOGIN_CANCLE", loginResult.getMessage());
		// The channel also gives -10 when it has not been inited; after a failed login the float
		// button stays hidden.
		uc.loginCode = -10;
		// Cleared so the second login() waits for a fresh result instead of returning on the first
		// one.
		loginResult = null;
		login();
		assertEquals("NO_INIT", loginResult.getMessage());
		assertFalse(uc.floatButtonShown);
	}

	@Test
	public void logoutHidesToolBarAndTellsGame() throws Exception {
		init();
		login();
		manager.logout(activity, "user-1");
		// The button is hidden asynchronously, so the test waits for that before checking that the
		// logout callback came after init.
		Await.until(() -> !uc.floatButtonShown);
		assertEquals("[init, logout user-1]", results.toString());
		assertFalse(manager.toolBarEnabled);
	}

	/**
	 * Sends either kind of order and waits for the first callback. results must be empty
	 * beforehand or the wait returns at once, which is why payFailures clears it.
	 */
	private void pay(Object info) throws InterruptedException {
		if (info instanceof YMPayInfo)
			manager.pay(activity, (YMPayInfo) info, (code, message) -> results.add(code + " " + message));
		else
			manager.charge(activity, (YMChargeInfo) info, (code, message) -> results.add(code + " " + message));
		Await.until(() -> !results.isEmpty());
	}

	@Test
	public void payCreatesOrderThenPaysIt() throws Exception {
		uc.paid = true;
		pay(new YMPayInfo(role, 600, "cb-1", "60 gems"));
		assertEquals("600", server.lastOrder.get("amount"));
		// Only the first two characters are checked: code 2 followed by a space, with whatever
		// message comes after.
		assertEquals("2 ", results.get(0).substring(0, 2));
		// The 600 goes to the server unchanged but reaches the channel as 6.0 (600 / 100).
		// customInfo joins the app id and the callback info with a pipe, and a CP transaction
		// number is always filled in.
		assertEquals(6.0f, uc.lastPayment.amount, 0);
		assertEquals("app1|cb-1", uc.lastPayment.customInfo);
		assertFalse(uc.lastPayment.transactionNumCP.isEmpty());
	}

	@Test
	public void chargeCreatesOrderForAllUnits() throws Exception {
		uc.paid = true;
		pay(new YMChargeInfo(role, 100, 3, "cb-2", "gold"));
		// The order amount is 100 × 3 = 300, the unit amount times the count, and it is sent with
		// pay_type 0.
		assertEquals("300", server.lastOrder.get("amount"));
		assertEquals("0", server.lastOrder.get("pay_type"));
		assertEquals("2 ", results.get(0).substring(0, 2));
	}

	@Test
	public void payFailures() throws Exception {
		pay(new YMPayInfo(role, 600, "cb-1", "60 gems"));
		// With paid false the channel answers -500, which reaches the game as code 1 with
		// PAY_CANCEL.
		assertEquals("[1 PAY_CANCEL]", results.toString());
		results.clear();
		server.refuseOrders = true;
		uc.paid = true;
		uc.lastPayment = null;
		pay(new YMPayInfo(role, 600, "cb-1", "60 gems"));
		// A refused order gives code 1 with an empty message. The channel is never asked to pay,
		// which lastPayment staying null shows.
		assertEquals("[1 ]", results.toString());
		assertNull(uc.lastPayment);
	}

	@Test
	public void roleDataNotifiesZoneOnTimeTypes1And3() throws Exception {
		init();
		uc.zone = null;
		manager.setExtData(activity, 2, role);
		assertNull(uc.zone);
		// Type 2 sends loginGameRole extend data without notifying a zone; zoneName joins the
		// role's "7" and "Dawn" with no separator.
		assertEquals("7Dawn", uc.extendData.getString("zoneName"));
		assertEquals("loginGameRole", uc.extendDataType);
		manager.setExtData(activity, 3, role);
		// Type 3 notifies the zone as zone id, role id and role name.
		assertEquals("7/r1/Hero", uc.zone);
	}

	@Test
	public void userCentreOpens() {
		manager.enterUserCenter(activity);
		assertTrue(uc.userCenterOpened);
	}

	@Test
	public void exitCodesReachGame() {
		uc.floatButtonCreated = true;
		uc.exitCode = -703;
		// -703 gives exit type 3 and keeps the float button.
		manager.exit(activity, type -> results.add("exit " + type));
		assertTrue(uc.floatButtonCreated);
		uc.exitCode = -702;
		// -702 gives exit type 4 and destroys the button.
		manager.exit(activity, type -> results.add("exit " + type));
		assertEquals("[exit 3, exit 4]", results.toString());
		assertFalse(uc.floatButtonCreated);
	}

	@Test
	public void toolBarShowHideDestroy() {
		manager.showToolBar(activity);
		// showToolBar does nothing until toolBarEnabled is set.
		assertFalse(uc.floatButtonCreated);
		manager.toolBarEnabled = true;
		manager.showToolBar(activity);
		assertTrue(uc.floatButtonShown);
		manager.hideToolBar(activity);
		assertFalse(uc.floatButtonShown);
		manager.onDestroy(activity);
		assertFalse(uc.floatButtonCreated);
		// After onDestroy the button is created again, since the channel only shows a button that
		// exists.
		manager.showToolBar(activity);
		assertTrue(uc.floatButtonShown);
	}
}
