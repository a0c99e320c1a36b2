/*
 * Drives one status-bar notification through connecting, progress, failure and install-prompt
 * states for a single download. It reuses one Notification object under one id, so each post
 * replaces the last. Every show method lazily obtains the NotificationManager, the Notification
 * and a PendingIntent, and posts only if all of them are ready. Every exception is swallowed, so a
 * notification problem never reaches the caller. Titles are fixed once in the constructor, and
 * only the install prompt swaps the empty placeholder intent for one built from the downloaded
 * file's path.
 */
package net.draroren.android.base.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.draroren.android.base.model.DownloadModel;

class DownloadNotification {
    private Context context;
    private int notificationId;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent placeholderIntent;
    private PendingIntent installIntent;
    private DownloadModel model;
    private String progressTitle;
    private String failureTitle;
    private String successTitle;

    private String progressFormat = "正在下载%s";
    private String failureFormat = "%s下载失败";
    private String successFormat = "%s下载成功";

    DownloadNotification(Context context, DownloadModel model, int notificationId) {
        // Keeps the application context rather than the caller's, so the helper does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.notificationId = notificationId;
        this.model = model;
        initTexts();
    }

    /**
     * The model's contents are never read; its presence only selects the fixed word "更新包" for the
     * formats, e.g. "正在下载%s" becomes "正在下载更新包".
     */
    private void initTexts() {
        if (this.model != null) {
            this.progressTitle = String.format(progressFormat, "更新包");
            this.failureTitle = String.format(failureFormat, "更新包");
            this.successTitle = String.format(successFormat, "更新包");
        }
        // String.format never returns null, so these fallbacks take effect only when the model is
        // null.
        if (this.progressTitle == null) {
            this.progressTitle = "下载中";
        }
        if (this.failureTitle == null) {
            this.failureTitle = "下载失败";
        }
        if (this.successTitle == null) {
            this.successTitle = "下载成功";
        }
    }

    /**
     * Returns false when the service is missing or the lookup throws, which makes every show
     * method skip posting.
     */
    private boolean initManager() {
        boolean success = false;
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            success = notificationManager != null;
        } catch (Throwable throwable) {
        }
        return success;
    }

    /**
     * Builds a new PendingIntent on every call, using the notification id as the request code with
     * FLAG_UPDATE_CURRENT. It returns false if the file-based Intent cannot be built.
     */
    private boolean prepareInstallIntent(String path) {
        boolean success = false;
        try {
            Intent intent = net.a.a.a.a.g.c.a(path);
            this.installIntent = PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            success = this.installIntent != null;
        } catch (Throwable throwable) {
        }

        return success;
    }

    /**
     * The timestamp is set once here. showProgress never resets it, so progress updates keep the
     * time of the last connecting or failure post.
     */
    private boolean initNotification() {
        boolean success = false;
        try {
            if (notification == null) {
                notification = new Notification();
                notification.when = System.currentTimeMillis();
            }
            success = notification != null;
        } catch (Throwable throwable) {
        }
        return success;
    }

    private boolean initContentIntent() {
        boolean success = false;
        try {
            // The empty Intent acts as the content intent for every state except the install
            // prompt.
            if (placeholderIntent == null) {
                Intent intent = new Intent();
                placeholderIntent = PendingIntent.getActivity(this.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            success = placeholderIntent != null;
        } catch (Throwable throwable) {
        }

        return success;
    }

    void showConnecting() {
        try {
            if (initManager() && initNotification() && initContentIntent()) {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(this.context, this.progressTitle, "连接中", placeholderIntent);
                notification.when = System.currentTimeMillis();
                notification.icon = android.R.drawable.stat_sys_download;
                this.notificationManager.notify(this.notificationId, notification);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Speed is divided by 1024 as an integer, so 153600 B/s shows as 150 KB/s and anything under
     * 1024 B/s shows as 0. The percent value is shown as given, without clamping.
     */
    void showProgress(int percent, long speedInBytes) {
        try {
            if (initManager() && initNotification() && initContentIntent()) {
                StringBuilder contentText = new StringBuilder(100);
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(context, progressTitle, contentText.append("已完成：").append(percent)
                        .append("% . ").append("下载速度：").append(speedInBytes / 1024L).append("KB/s").toString(), placeholderIntent);
                notification.icon = android.R.drawable.stat_sys_download;
                notificationManager.notify(notificationId, notification);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The caller's reason becomes the body text under the failure title, with the finished icon.
     */
    void showFailed(String reason) {
        try {
            if (initManager() && initNotification() && initContentIntent()) {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(this.context, this.failureTitle, reason, placeholderIntent);
                notification.when = System.currentTimeMillis();
                notification.icon = android.R.drawable.stat_sys_download_done;
                notificationManager.notify(notificationId, notification);
            }
        } catch (Throwable throwable) {
        }
    }

    void showInstallPrompt(String downloadApkPath) {
        try {
            // A null path posts nothing. This state does not need the placeholder intent.
            if (downloadApkPath != null && initManager() && initNotification()) {
                // If the install intent cannot be built, nothing is posted, and the previous
                // notification stays visible.
                if (prepareInstallIntent(downloadApkPath)) {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.setLatestEventInfo(this.context, this.successTitle, "点击安装", this.installIntent);
                    notification.when = System.currentTimeMillis();
                    notification.icon = android.R.drawable.stat_sys_download_done;
                    notificationManager.notify(notificationId, notification);
                }
            }
        } catch (Throwable throwable) {
        }
    }
}
