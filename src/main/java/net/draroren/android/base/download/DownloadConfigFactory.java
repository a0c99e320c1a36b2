/*
 * Turns a context into a config of type a, rooted at the app's external Downloads files folder.
 */
package net.draroren.android.base.download;

import android.content.Context;
import android.os.Environment;

import net.a.a.a.a.h.a.g.a;

class DownloadConfigFactory {
    /** Downloads go to the app's own folder on external storage, readable by the installer. */
    static a create(Context context) {
        return new a(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }
}
