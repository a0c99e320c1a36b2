/* Stand-in for the obfuscated download library's config (see net.a.a.a.a.h.a.b_2). */
package net.a.a.a.a.h.a.g;

import java.io.File;

public class a {
	private final File folder;

	public a(File folder) {
		this.folder = folder;
	}

	/** Where tasks without a path are saved. */
	public File a() {
		return folder;
	}
}
