/*
 * Runs one game session end to end under Robolectric: sign-in, one payment while the channel
 * answers unpaid and one while it answers paid, exit, an update download from a local HTTP server,
 * the device id, and the user-system bridge. Each outcome goes through print, which sets the
 * shared done flag. waitForResult idles the main looper until that flag is set, then clears it so
 * the next step waits for its own result. Order matters: the manager is initialised before login,
 * and the SdkServer is stopped before the download, which uses a server of its own.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.sun.net.httpserver.HttpServer;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.ShadowUserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import net.draroren.android.YMGameSDKManager;
import net.draroren.android.base.api.LoginResult;
import net.draroren.android.base.download.DownloadManager;
import net.draroren.android.base.interfaces.YMLoginListener;
import net.draroren.android.base.model.DownloadModel;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.sdkserver.SdkServer;
import net.zenbeno.sdk.common.identity.device.DeviceIdentifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testutil.Await;

/**
 * A game's part: an Activity that calls each part of the library as a game does, against the
 * stand-ins in stubs/, and prints each result as it arrives. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUserSystemCallback.class)
public class ExampleGame {
	/**
	 * Written by print on whatever thread delivers a result and cleared by the test thread in
	 * waitForResult; volatile so the polling loop sees the write.
	 */
	private volatile boolean done;

	private void print(String line) {
		System.out.println("[game] " + line);
		done = true;
	}

	/**
	 * Returns only after the next print, then resets the flag; without the reset every later wait
	 * would return at once.
	 */
	private void waitForResult() throws InterruptedException {
		Await.until(() -> done);
		done = false;
	}

	@Test
	public void play() throws Exception {
		// setup() takes the activity through create, start and resume, so the SDK calls below get
		// a running activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The SdkServer checks the sid for the manager and takes its order requests; it is bound
		// to this activity and is stopped once the channel calls are done.
		SdkServer server = SdkServer.start(activity);

		YMGameSDKManager sdk = YMGameSDKManager.getInstance();
		sdk.initYmFxSDK(activity, "merchant-1", "app-1", false, () -> print("init: done"));
		sdk.setLoginListener(new YMLoginListener() {
			@Override
			public void onLoginResult(LoginResult result, Object payload) {
				print("login: code " + result.getCode() + ", user " + result.getData());
			}

			@Override
			public void onLogout(Object userInfo) {
				print("logout: " + userInfo);
			}
		});
		sdk.login(activity, null);
		waitForResult();
		// The last argument is a time in seconds, so the millisecond clock is divided by 1000.
		YMGameRoleInfo role = new YMGameRoleInfo("1", "Dawn", "r1", "Hero", "10", "0", System.currentTimeMillis() / 1000);
		// UCGameSdk.paid is still false here, so the channel answers this payment as unpaid and
		// the callback reports that.
		sdk.pay(activity, new YMPayInfo(role, 600, "gems-60", "60 gems"), (code, msg) -> print("pay (unpaid): " + code + " " + msg));
		waitForResult();
		// The flag is on the shared default instance, so from here on every payment in this run is
		// answered as paid.
		UCGameSdk.defaultSdk().paid = true;
		sdk.pay(activity, new YMPayInfo(role, 600, "gems-60", "60 gems"), (code, msg) -> print("pay (paid): " + code + " " + msg));
		waitForResult();
		// No waitForResult follows exit; the manager test checks exit's callback right after the
		// call, with no wait.
		sdk.exit(activity, type -> print("exit: " + type));
		server.stop();

		// Port 0 lets the system pick a free port, which the download URL reads back through
		// getAddress().getPort().
		HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/", exchange -> {
			// The body's content is never checked; only its length is sent, and the download has
			// to complete.
			byte[] apk = new byte[50000];
			exchange.sendResponseHeaders(200, apk.length);
			OutputStream out = exchange.getResponseBody();
			out.write(apk);
			out.close();
		});
		files.start();
		DownloadManager.getInstance(activity).addModel(new DownloadModel("http://127.0.0.1:" + files.getAddress().getPort() + "/update.apk"));
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Checking size first keeps get(0) from failing while no notification exists yet; the done
		// icon marks the end of the download.
		Await.until(() -> shadowOf(notifications).size() > 0
				&& shadowOf(notifications).getAllNotifications().get(0).icon == android.R.drawable.stat_sys_download_done);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		// The next activity the application was asked to start is the install request, and its
		// data is the downloaded file's URI.
		print("download: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText()
				+ ", install " + shadowOf(activity.getApplication()).getNextStartedActivity().getData());
		files.stop(0);

		print("device id: " + new DeviceIdentifier(activity).getDeviceId());

		UserSystemManager.init(activity, false);
		// Runs whatever init posted to the main thread before login is called.
		shadowOf(Looper.getMainLooper()).idle();
		UserSystemManager.login();
		// The shadow's received field is read straight after each call, so login and purchase are
		// expected to reach it without any wait.
		print("user system login -> native: " + ShadowUserSystemCallback.received);
		ProductInfo product = new ProductInfo();
		// Only the order id, amount and notify URL are filled in; the other itemInfo fields keep
		// what ProductInfo's constructor gives them.
		product.itemInfo.orderID = "order-1";
		product.itemInfo.amount = 6;
		product.itemInfo.notifyURL = "http://game.example/notify";
		UserSystemManager.purchase(product, UserSystemConfig.USPayType.kPayTypeDefault);
		print("user system purchase -> native: " + ShadowUserSystemCallback.received);
	}
}
