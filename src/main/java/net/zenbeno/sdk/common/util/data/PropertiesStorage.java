/*
 * Loads and saves Properties as files in the app's private files folder, under a name the caller
 * gives. Loading a file that does not exist gives an empty set. Saving rewrites the whole file.
 */
package net.zenbeno.sdk.common.util.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/** Properties files in the app's private files. */
public class PropertiesStorage {
	/** The stored properties, or none when the file is not there yet. */
	public static Properties load(Context ctx, String fileName) throws IOException {
		Properties props = new Properties();
		File file = new File(ctx.getFilesDir(), fileName);
		// An absent file is not an error; it simply yields no properties.
		if (file.exists()) {
			FileInputStream in = new FileInputStream(file);
			try {
				props.load(in);
			} finally {
				// Closed in finally, so a failed load still releases the file.
				in.close();
			}
		}
		return props;
	}

	public static void save(Context ctx, Properties props, String fileName) throws IOException {
		// FileOutputStream truncates the file, so keys that are not in props are gone after the
		// save.
		FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), fileName));
		try {
			// With a null comment, store writes only its timestamp line before the entries.
			props.store(out, null);
		} finally {
			out.close();
		}
	}
}
