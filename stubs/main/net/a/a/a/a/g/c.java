/* Stand-in for the obfuscated download library's install helper. */
package net.a.a.a.a.g;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class c {
	/** The intent that asks the package installer to install the file. */
	public static Intent a(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void a(Context context, String path) {
		context.startActivity(a(path));
	}
}
