/*
 * Tests DownloadManager with real HTTP against a local server that serves a 100000-byte body only
 * at /game/update.apk and a 404 everywhere else. download() queues a model and waits until the
 * single notification shows the done icon, which both outcomes use. It then waits until the
 * manager no longer holds the task and returns the notification's title, so the title alone tells
 * success from failure. The first and last bytes of the body are set so the success test compares
 * the saved file against a body that is not all one value.
 */
package net.draroren.android.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import net.a.a.a.a.h.a.e.a;
import net.draroren.android.base.model.DownloadModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	private final byte[] apk = new byte[100000];
	private HttpServer server;
	private String base;
	private Application app;
	private DownloadManager manager;

	@Before
	public void setUp() throws Exception {
		apk[0] = 'P';
		apk[99999] = 'K';
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/game/update.apk");
			// A length of -1 tells HttpServer that the 404 has no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
			OutputStream out = exchange.getResponseBody();
			if (found)
				out.write(apk);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		app = RuntimeEnvironment.getApplication();
		manager = DownloadManager.getInstance(app);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String download(String url) throws Exception {
		manager.addModel(new DownloadModel(url));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Await.until(() -> shadowOf(notifications).size() == 1 && notification().icon == android.R.drawable.stat_sys_download_done);
		// A task with the URL as its key is built only to look the model up; getModel returning
		// null means the manager has let the download go.
		a task = new a(url, null, -1L, 1000);
		task.a(url);
		Await.until(() -> manager.getModel(task) == null);
		return shadowOf(notification()).getContentTitle().toString();
	}

	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
	}

	@Test
	public void downloadsFileAndOffersInstall() throws Exception {
		assertEquals("更新包下载成功", download(base + "/game/update.apk"));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points at the saved file, whose bytes must equal the served body
		// exactly.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void failedDownloadIsNotified() throws Exception {
		assertEquals("更新包下载失败", download(base + "/game/missing.apk"));
		// A failed download must not start an install activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
