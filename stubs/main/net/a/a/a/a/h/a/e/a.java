/* Stand-in for the obfuscated download library's task (see net.a.a.a.a.h.a.b_2). */
package net.a.a.a.a.h.a.e;

import java.io.File;

public class a {
	public final String url;
	public File file;
	/** Expected size when the server gives none, -1 if unknown. */
	public final long size;
	/** Milliseconds between progress callbacks. */
	public final int interval;
	private String key;

	public a(String url, String path, long size, int interval) {
		this.url = url;
		this.file = path == null ? null : new File(path);
		this.size = size;
		this.interval = interval;
	}

	public void a(String key) {
		this.key = key;
	}

	public String d() {
		return key;
	}

	public File g() {
		return file;
	}
}
