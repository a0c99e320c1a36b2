/*
 * Maps each task to its own notification, made on the task's first event with a fresh id, and
 * updates it as events arrive: connecting, percent progress, failure and completion. Failure and
 * completion take the task out of the map, so any later event for that task gets a new
 * notification with a new id.
 */
package net.draroren.android.base.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.a.a.a.a.h.a.a.d;
import net.a.a.a.a.h.a.c;
import net.a.a.a.a.h.a.e.a;

/** Shows one DownloadNotification per task, following the task's download events. */
class DownloadObserver implements c {
    private Context context;
    private DownloadManager manager;
    /**
     * Holds the notifications of tasks still running; an entry leaves on failure or on completion.
     */
    private Map<a, DownloadNotification> notifications = new HashMap<a, DownloadNotification>();
    /**
     * Ids start at 1 and only grow, so this observer never hands out the same id twice.
     */
    private int nextNotificationId = 1;

    DownloadObserver(Context context, DownloadManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Synchronized so that the map and the id counter change together. When remove is true and no
     * entry exists, a fresh notification is made for this one event and is not stored.
     */
    private synchronized DownloadNotification getNotification(a task, boolean remove) {
        DownloadNotification notification = remove ? notifications.remove(task) : notifications.get(task);
        if (notification == null) {
            notification = new DownloadNotification(context, manager.getModel(task), nextNotificationId++);
            if (!remove) {
                notifications.put(task, notification);
            }
        }
        return notification;
    }

    @Override
    public void c(a task) {
        getNotification(task, false).showConnecting();
    }

    @Override
    public void a(a task, long downloadSize, long totalSize, int downloadSpeedInBytes, long currentProgress, long maxProgress) {
        // Example: current 512 of max 2048 gives 51200 / 2048 = 25 percent; a max of 0 gives 0
        // instead of dividing by zero.
        int percent = maxProgress > 0 ? (int) (currentProgress * 100 / maxProgress) : 0;
        getNotification(task, false).showProgress(percent, downloadSpeedInBytes);
    }

    @Override
    public void a(a task, d reason) {
        getNotification(task, true).showFailed(reason.getMessage());
    }

    @Override
    public void e(a task) {
        // Passes the absolute path of the file from task.g() to the install prompt.
        getNotification(task, true).showInstallPrompt(task.g().getAbsolutePath());
    }
}
