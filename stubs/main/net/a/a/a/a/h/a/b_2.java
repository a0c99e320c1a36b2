/*
 * Stand-in for the obfuscated download library's manager, which DownloadManager extends: the
 * library can't be had here. a(task, overwrite) really downloads the task's URL over HTTP into
 * the configured folder on a thread of its own, calling the subclass's callbacks and then the
 * registered observers: b waiting, c connecting, a(.., responseCode) connected, a(.., progress),
 * then e done or a(.., reason) failed, and d when the task leaves the manager.
 */
package net.a.a.a.a.h.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.a.a.a.a.h.a.a.d;
import net.a.a.a.a.h.a.e.a;

public abstract class b_2 {
	protected Context a_3;
	private final List<c> observers = new CopyOnWriteArrayList<c>();

	public b_2(Context context) {
		this.a_3 = context;
	}

	/** Registers an observer of every task's events. */
	public void a(c observer) {
		observers.add(observer);
	}

	public abstract net.a.a.a.a.h.a.g.a a();

	public abstract boolean a(a task, long downloadSize, long totalSize, int responseCode);

	public abstract boolean a(a task, long downloadSize, long totalSize, int downloadSpeedInBytes, long currentProgress, long maxProgress);

	public abstract boolean a(a task, d reason);

	public abstract boolean b(a task);

	public abstract boolean c(a task);

	public abstract boolean d(a task);

	public abstract boolean e(a task);

	/** Starts the task; overwrite drops a file already downloaded to the same place. */
	public void a(final a task, final boolean overwrite) {
		if (task.file == null)
			task.file = new File(a().a(), Uri.parse(task.url).getLastPathSegment());
		b(task);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(task, overwrite);
					e(task);
					for (c observer : observers)
						observer.e(task);
				} catch (Exception e) {
					d reason = new d(String.valueOf(e.getMessage()));
					a(task, reason);
					for (c observer : observers)
						observer.a(task, reason);
				}
				d(task);
			}
		}).start();
	}

	private void download(a task, boolean overwrite) throws Exception {
		c(task);
		for (c observer : observers)
			observer.c(task);
		if (overwrite)
			task.file.delete();
		task.file.getParentFile().mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
		try {
			int responseCode = connection.getResponseCode();
			if (responseCode / 100 != 2)
				throw new Exception("HTTP " + responseCode);
			long total = connection.getContentLength() >= 0 ? connection.getContentLength() : task.size;
			a(task, 0L, total, responseCode);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(task.file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0, lastDone = 0, lastTime = System.currentTimeMillis();
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					done += n;
					long now = System.currentTimeMillis();
					if (now - lastTime >= task.interval || done == total) {
						int speed = (int) ((done - lastDone) * 1000 / Math.max(1, now - lastTime));
						a(task, done, total, speed, done, total);
						for (c observer : observers)
							observer.a(task, done, total, speed, done, total);
						lastDone = done;
						lastTime = now;
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
