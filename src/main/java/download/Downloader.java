/*
 * Describes one download task and its runtime state. The constructor sets transfer defaults and
 * draws a task ID, and setStatus records each status change and posts it to the main thread as a
 * StatusNotifier. getUsedTime turns the timing fields into active elapsed time for the current
 * status. showNotification builds or reuses a NotificationHelper keyed by the task ID, and clone
 * copies the task through copyTo, so listeners receive a separate object.
 */
package download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.oblavex.litdownloader.library.DownloadTask;

import dispatch.Dispatchers;

import java.io.File;

public final class Downloader extends DownloadTaskBase {

    public static final String TAG = "Download-".concat(Downloader.class.getSimpleName());
    public int retryCount = 0;
    public Context context;

    public File file;
    public String fileName = "";

    /**
     * beginTime, endTime, pauseTime and totalPausedTime must all be milliseconds on the
     * SystemClock.elapsedRealtime clock, since getUsedTime subtracts them from that clock's
     * current value and from each other.
     */
    public long beginTime = 0;

    public long endTime;

    public long pauseTime = 0;

    public long totalPausedTime = 0;

    public boolean started = false;

    public final boolean enabled = true;

    /**
     * Volatile so that getUsedTime, which reads it without the lock, sees the latest value written
     * by setStatus.
     */
    public volatile int status;
    public DownloadHandler mDownloadHandler;

    public NotificationHelper notificationHelper;

    public String errorMessage = "";

    public StatusListener statusListener;

    public long timestamp;

    /**
     * Drawn from the shared DownloadManager generator at construction, so every new instance,
     * clones included, takes the next number. It also serves as the notification ID.
     */
    public int taskId = DownloadManager.instance.idGenerator.getAndIncrement();

    public DownloadConfig configuration;

    /**
     * New tasks start in status 1000 with three retries, connectTimeout 10000 and a
     * downloadTimeout of Long.MAX_VALUE.
     */
    public Downloader() {
        this.forceDownload = false;
        this.enableIndicator = true;
        this.downloadIcon = android.R.drawable.stat_sys_download;
        this.downloadDoneIcon = android.R.drawable.stat_sys_download_done;
        this.parallelDownload = true;
        this.breakPointDownload = true;
        this.mimetype = "";
        this.autoOpen = false;
        this.downloadTimeout = Long.MAX_VALUE;
        this.connectTimeout = 10000L;
        this.blockMaxTime = 600000L;
        this.quickProgress = false;
        this.targetCompareMd5 = "";
        this.contentDisposition = "";
        this.retry = 3;
        this.status = 1000;
    }

    @Override
    public final Downloader clone() {
        try {
            Downloader copy = new Downloader();
            copyTo(copy);
            return copy;
        } catch (Throwable th) {
            th.printStackTrace();
            return new Downloader();
        }
    }

    /**
     * Without an existing helper, context is dereferenced first, so it must already be set. A new
     * helper is built only when the application context is non-null and enableIndicator is true;
     * with no helper at all, nothing is shown.
     */
    public final void showNotification() {
        NotificationHelper helper = this.notificationHelper;
        if (helper != null) {
            helper.attach(this);
        } else {
            Context applicationContext = this.context.getApplicationContext();
            if (applicationContext != null && this.enableIndicator) {
                int id = this.taskId;
                NotificationHelper newHelper = new NotificationHelper();
                SystemClock.uptimeMillis();
                newHelper.cancelled = false;
                newHelper.lastText = "";
                newHelper.notificationId = id;
                newHelper.context = applicationContext;
                newHelper.notificationManager = (NotificationManager) applicationContext.getSystemService("notification");
                try {
                    ApplicationInfo info = null;
                    if (Build.VERSION.SDK_INT >= 26) {
                        // On API 26 and later, notifications need a channel, so one named after
                        // the app label is created with the ID packageName plus ".downloader".
                        String channelId = applicationContext.getPackageName().concat(".downloader");
                        newHelper.builder = new NotificationCompat.Builder(applicationContext, channelId);
                        com.google.android.gms.ads.internal.util.h_2.a();
                        PackageManager manager = null;
                        try {
                            manager = applicationContext.getApplicationContext().getPackageManager();
                            info = manager.getApplicationInfo(applicationContext.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        NotificationChannel channel = ChannelFactory.create(channelId, (String) manager.getApplicationLabel(info));
                        NotificationManager systemService = (NotificationManager) newHelper.context.getSystemService("notification");
                        if (systemService != null) {
                            systemService.createNotificationChannel(channel);
                        }
                        ChannelConfigurer.configure(channel);
                        com.hyphenate.notification.c_2.a(channel);
                        com.hyphenate.notification.b_2.a(channel);
                    } else {
                        newHelper.builder = new NotificationCompat.Builder(applicationContext, null);
                    }
                } catch (Throwable e) {
                    // Notification setup is best-effort.
                }
                this.notificationHelper = newHelper;
                newHelper.attach(this);
            }
        }
        NotificationHelper current = this.notificationHelper;
        if (current != null) {
            current.show();
        }
    }

    public final void stop() {
        this.endTime = SystemClock.elapsedRealtime();
        setStatus(1007);
    }

    public final synchronized int getStatus() {
        return this.status;
    }

    /**
     * Active time is the span from beginTime to a status-dependent end point, minus
     * totalPausedTime. In status 1002 the end is now, so beginTime 5000, now 12000 and 2000 paused
     * give 5000. Statuses 1005, 1006 and 1007 end at endTime, and 1003 and 1004 at pauseTime.
     * Statuses 1000 and 1001 also end at pauseTime, but only once it is positive; before that they
     * give 0, as do unknown statuses.
     */
    public final long getUsedTime() {
        int currentStatus = this.status;
        if (currentStatus == 1002) {
            return this.beginTime > 0 ? (SystemClock.elapsedRealtime() - this.beginTime) - this.totalPausedTime : 0;
        } else if (currentStatus == 1006) {
            return (this.endTime - this.beginTime) - this.totalPausedTime;
        } else if (currentStatus == 1001) {
            long pause = this.pauseTime;
            return pause > 0 ? (pause - this.beginTime) - this.totalPausedTime : 0;
        } else if (currentStatus == 1004 || currentStatus == 1003) {
            return (this.pauseTime - this.beginTime) - this.totalPausedTime;
        } else if (currentStatus == 1000) {
            long pause = this.pauseTime;
            return pause > 0 ? (pause - this.beginTime) - this.totalPausedTime : 0;
        } else if (currentStatus == 1005 || currentStatus == 1007) {
            return (this.endTime - this.beginTime) - this.totalPausedTime;
        }
        return 0;
    }

    /**
     * True for URLs beginning with "data", such as a data: URI; null or empty URLs give false.
     */
    public final boolean isDataUrl() {
        return !TextUtils.isEmpty(this.url) && this.url.startsWith("data");
    }

    /**
     * Disabling always takes effect; enabling is overridden only when a file is set but fileName
     * is empty.
     */
    public final void setEnableIndicator(boolean enable) {
        if (!enable || this.file == null || !TextUtils.isEmpty(this.fileName)) {
            this.enableIndicator = enable;
            return;
        }
        // A file without a file name gets no indicator.
        this.enableIndicator = false;
    }

    /**
     * Listener delivery is asynchronous. The new status is captured now, but the clone handed to
     * the listener is made later, when the main thread runs the StatusNotifier.
     */
    public final synchronized void setStatus(@DownloadTask.DownloadTaskStatus int newStatus) {
        this.status = newStatus;
        StatusListener listener = this.statusListener;
        if (listener != null) {
            Dispatchers.mainThread().handler.post(new StatusNotifier(listener, this, newStatus));
        }
    }
}
