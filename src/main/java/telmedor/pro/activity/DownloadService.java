/*
 * Runs an Android foreground service that queues file downloads and writes each one to storage in
 * turn. Every queued download is spread across five static lists that share one index, and index 0
 * is always the entry being worked on. onStartCommand appends entries under the downloadUrls lock
 * and starts a worker thread. startDownload writes the response body to the head entry's path,
 * then finishCurrentDownload removes that entry and either chains a new worker or ends the queue.
 * Outcomes reach the main thread as handler messages, and stopDownloads empties everything and
 * stops the service.
 */
package telmedor.pro.activity;

import runnables.DownloadRunnable;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.tasks.DispatchTask;

import okhttp3.Call;


import sdk.SdkKeys;

import notifications.NotificationHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import app.compat.WrapperDelegate;

import app.data.DatabaseHelper;

import app.listeners.DownloadProgressHandler;

import app.platform.PlatformCompat;

import storage.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import model.DownloadEntry;

import app.utils.ProgressResponseBody;

import streams.DownloadStream;

import telmedor.pro.R;

/**
 *  Download Service for handling downloads.
 */
public class DownloadService extends Service {
    /**
     * Parallel queues: position i of each list, together with items, describes one download, so
     * every add and remove must touch all five at once to keep them aligned; downloadUrls is the
     * lock object guarding the group, and being static the lists are shared by every instance of
     * the service.
     */
    public static final ArrayList<String> fileNames = new ArrayList<>(), fileContainers = new ArrayList<>(), filePaths = new ArrayList<>(), downloadUrls = new ArrayList<>();
    public static final ArrayList<DownloadEntry> items = new ArrayList<>();

    /**
     * Client whose dispatcher stopDownloads scans for running calls tagged "c_tag".
     */
    public OkHttpClient taskHolder;
    /**
     * Set to true by reportError, by the end-of-queue branch of finishCurrentDownload and by
     * stopDownloads.
     */
    public Boolean stopped = false;
    /**
     * Read by finishCurrentDownload to decide whether to end the queue, and cancelled by the pause
     * action.
     */
    public Call currentTask;
    public RemoteViews notificationLayout;
    public androidx.core.app.NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Incremented by each accepted START or ADD and reset to zero by stopDownloads.
     */
    public int pendingCount = 0;
    public Thread downloadThread;
    public DownloadManager downloadManager;
    public NotificationHelper notificationHelper;
    public long lastUpdateTime = 0;
    /**
     * Bound to the main looper, so messages posted from the worker thread are handled on the UI
     * thread by DownloadProgressHandler; what=2 carries "error" or "0", and what=0 is sent when
     * ADD queues an entry.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new DownloadProgressHandler(this));

    /**
     * Saves the response for the head of the queue; a null body, any empty list or a missing
     * download manager reports an error before anything is written, and on an exception the entry
     * is not removed, so it stays at index 0.
     */
    public static void startDownload(DownloadService service, Response request) {
        ResponseBody source = request.body();
        if (source == null) {
            service.reportError();
            return;
        }else if(filePaths.isEmpty() || fileNames.isEmpty() || items.isEmpty()){
            service.reportError();
            return;
        }
        try {
            ProgressResponseBody body = new ProgressResponseBody(source, new WrapperDelegate(service, 28));
            if (service.downloadManager == null) {
                service.reportError();
                return;
            }
            DownloadStream stream = new DownloadStream(body.byteStream());
            // The target is the head path joined with the head name by "/", e.g. "/sdcard/Movies"
            // and "a.mp4" give "/sdcard/Movies/a.mp4".
            service.downloadManager.saveToFile(filePaths.get(0) + "/" + fileNames.get(0), stream, items.get(0));
            // Reached only if saveToFile returned normally, so the queue advances only after a
            // complete write.
            service.finishCurrentDownload();
        } catch (Exception e) {
            service.reportError();
        }
    }

    /**
     * Deletes the file of the head entry only; the name has the first occurrence of the container
     * string removed literally, since Pattern.quote stops regex characters such as "." from
     * matching anything, e.g. name "clip.mkv" with container "mkv" gives "clip.".
     */
    public static void deleteFile(List<String> filePathsToDelete, List<String> fileNamesToDelete, List<String> fileContainersToDelete) {
        if (filePathsToDelete == null || filePathsToDelete.isEmpty() || fileNamesToDelete.isEmpty() || fileContainersToDelete.isEmpty()) {
            Log.e("DownloadService", "One or more lists are empty. Cannot delete file.");
            return;
        }
        try {
            File fileToDelete = new File(new File(filePathsToDelete.get(0)), fileNamesToDelete.get(0).replaceFirst(Pattern.quote(fileContainersToDelete.get(0)), ""));
            boolean isDeleted;
            // On API 26 and later Files.delete throws an IOException, caught and logged below,
            // when the file is missing; older versions report the result through the boolean from
            // File.delete instead.
            if (Build.VERSION.SDK_INT >= 26) {
                Files.delete(fileToDelete.toPath());
                isDeleted = true;
            } else {
                isDeleted = fileToDelete.delete();
            }
            if (isDeleted) {
            } else {
                fileToDelete.getAbsolutePath();
            }
        } catch (IOException e) {
            Log.e("DownloadService", "Unexpected error during file deletion", e);
        }
    }

    /**
     * Posts what=2 with "error" and marks the service stopped; the queues are left as they are.
     */
    public final void reportError() {
        try {
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = "error";
            handler.sendMessage(message);
            stopped = true;
        } catch (Exception e) {
        }
    }

    /**
     * Starts a worker only when the queue is non-empty and no other live worker exists; the check
     * lets the current worker start its successor, which is how finishCurrentDownload, running on
     * that worker, chains to the next entry.
     */
    public final void startDownloadThread() {
        try {
            synchronized (downloadUrls) {
                if (downloadUrls.isEmpty()) {
                    return;
                }
                if (downloadThread != null && downloadThread.isAlive() && downloadThread != Thread.currentThread()) {
                    return;
                }
            }
            downloadThread = new Thread(new DownloadRunnable(this, 26));
            downloadThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Removes the head from all five lists under the lock, then either ends the run or moves to
     * the next entry.
     */
    public final void finishCurrentDownload() {
        try {
            synchronized (downloadUrls) { if (!downloadUrls.isEmpty()) {
                items.remove(0);
                fileNames.remove(0);
                fileContainers.remove(0);
                filePaths.remove(0);
                downloadUrls.remove(0);
                // A cancelled call, set by the pause action, or an emptied queue posts what=2 with
                // "0" and clears the worker; otherwise the next worker starts, e.g. three queued
                // entries leave two after the first finishes, so the run continues.
                if (currentTask.isCanceled() || downloadUrls.isEmpty()) {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = "0";
                    handler.sendMessage(message);
                    stopped = true;
                    downloadThread = null;
                } else {
                    startDownloadThread();
                }
            }}
        } catch (Exception e) {
            // Any exception while advancing is reported as an error instead of reaching the
            // caller.
            reportError();
        }
    }

    /**
     * Order matters: mark stopped, cancel network calls, interrupt the worker, delete the head
     * file, clear the queues, drop pending messages, leave the foreground and stop the service.
     */
    public final void stopDownloads(Intent intent) {
        try {
            stopped = true;
            pendingCount = 0;
            OkHttpClient taskHolder = this.taskHolder;
            if (taskHolder != null) {
                for (Object call : taskHolder.dispatcher().runningCalls()) {
                    Call task = (Call) call;
                    // Only calls tagged "c_tag" are cancelled; other calls on the same client keep
                    // running.
                    if (Objects.equals(task.request().tag(), "c_tag")) task.cancel();
                }}
            if (downloadThread != null) {
                downloadThread.interrupt();
                downloadThread = null;
            }
            // Must run before the lists are cleared, because deleteFile reads index 0 of each.
            deleteFile(filePaths, fileNames, fileContainers);
            synchronized (items) {
                items.clear();
            }
            synchronized (downloadUrls) {
                fileNames.clear();
                fileContainers.clear();
                downloadUrls.clear();
                filePaths.clear();
            }
            // A null token removes every queued message and callback, so progress or finish
            // messages posted earlier are not delivered after the stop.
            handler.removeCallbacksAndMessages(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlatformCompat.stopDownloadForeground(this);
            } else {
                stopForeground(true);
            }
            // The STOP action passes its intent to stopService; onDestroy passes null, which falls
            // through to stopSelf.
            if (intent != null) {
                stopService(intent);
            } else {
                stopSelf();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One DownloadManager is shared as a static instance, created by the first service and
        // reused later, while its context and database are rebound on every onCreate.
        if (DownloadManager.instance == null) {
            DownloadManager.instance = new DownloadManager(17, false);
        }
        downloadManager = DownloadManager.instance;
        downloadManager.context = getApplicationContext();
        downloadManager.database = new DatabaseHelper(this);
        notificationHelper = new NotificationHelper();
        notificationHelper.service = this;

        notificationHelper.manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Single-thread executor that runs the poster tasks queued by START; onDestroy shuts it
        // down.
        notificationHelper.executor = Executors.newSingleThreadExecutor();
        NotificationManager manager = (NotificationManager) notificationHelper.manager;
        // Notification channels exist only from API 26 on, so they are created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = app.platform.NotificationHelper.createDownloadProgressChannel();
            app.platform.NotificationHelper.setInProgressDescription(channel1);
            SdkKeys.applyChannelSettings(channel1);

            NotificationChannel channel2 = app.platform.NotificationHelper.createDownloadCompleteChannel();
            app.platform.NotificationHelper.setCompletedDescription(channel2);
            app.platform.NotificationHelper.setShowBadge(channel2);

            manager.createNotificationChannel(channel1);
            manager.createNotificationChannel(channel2);
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = app.platform.NotificationHelper.createOnlineDownloadChannel();
            notificationManager.createNotificationChannel(channel);
        }
        // Builds the foreground notification on channel "download_ch_1"; priority -1 is the low
        // priority level.
        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, "download_ch_1");
        notificationBuilder.setSmallIcon(R.drawable.ic_download_black);
        notificationBuilder.setTicker(getResources().getString(R.string.downloading));
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setPriority(-1);

        notificationLayout = new RemoteViews(getPackageName(), R.layout.download_item);
        notificationLayout.setTextViewText(R.id.fname, getString(R.string.loading));
        // Maximum 100, so progress is shown in percent starting at 0.
        notificationLayout.setProgressBar(R.id.progressBar, 100, 0, false);
        notificationLayout.setTextViewText(R.id.percent, getResources().getString(R.string.downloading) + " (0%)");
        Intent stopIntent = new Intent(this, DownloadService.class).setAction("com.mydownload.action.STOP");
        // API 31 and later require a mutability flag on a PendingIntent, hence FLAG_IMMUTABLE
        // there.
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayout.setOnClickPendingIntent(R.id.btncancel, stopPendingIntent);
        notificationBuilder.setCustomContentView(notificationLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.media3.session.legacy.a_2.n(this, notificationBuilder.build());
        } else {
            // Foreground notification id 1002, which onDestroy cancels.
            startForeground(1002, notificationBuilder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlatformCompat.stopDownloadForeground(this);
            } else {
                stopForeground(true);
            }
            // Clears the queues and calls stopSelf, since the intent passed is null.
            stopDownloads(null);
            if (notificationHelper == null) return;
            ExecutorService e = (ExecutorService) notificationHelper.executor;
            if (e != null && !e.isShutdown()) {
                e.shutdown();
            }
            NotificationManager mgr = (NotificationManager) notificationHelper.manager;
            // Removes both notifications: 1001 from the START action and 1002 from the foreground
            // start.
            mgr.cancel(1001);
            mgr.cancel(1002);
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent or action does no work and asks the system to restart the service if it is
        // killed.
        if (intent == null || intent.getAction() == null) return Service.START_STICKY;
        switch (intent.getAction()) {
            // START appends the entry, posts an ongoing notification 1001 whose tap opens
            // DownloadActivity, and starts a worker.
            case "com.mydownload.action.START": {
                DownloadEntry item;

                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the extra is read with its type. Older versions use the
                    // untyped getSerializableExtra.
                    item = intent.getSerializableExtra("item", DownloadEntry.class);
                } else {
                    item = (DownloadEntry) intent.getSerializableExtra("item");
                }
                // A missing entry is ignored and the action returns START_NOT_STICKY without
                // queuing anything.
                if (item != null) {
                    synchronized (downloadUrls) {
                    downloadUrls.add(intent.getStringExtra("downloadUrl"));
                    filePaths.add(intent.getStringExtra("file_path"));
                    fileNames.add(intent.getStringExtra("file_name"));
                    fileContainers.add(intent.getStringExtra("file_container"));
                    items.add(item);
                    }
                    pendingCount++;
                    NotificationHelper notificationHelper = this.notificationHelper;
                    if (notificationHelper != null) {
                        DownloadService context = (DownloadService) notificationHelper.service;
                        
                        Intent pauseIntent = new Intent(context, DownloadService.class)
                                .setAction("telmedor.pro.action.PAUSE_DOWNLOAD");
                        PendingIntent pausePending = PendingIntent.getService(context, 1, pauseIntent,
                                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                        
                        Intent stopIntent = new Intent(context, DownloadService.class)
                                .setAction("com.mydownload.action.STOP");
                        PendingIntent stopPending = PendingIntent.getService(context, 2, stopIntent,
                                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                        
                        Intent i = new Intent(context, DownloadActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent pi = PendingIntent.getActivity(context, 0, i, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                        
                        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(context, "download_channel");
                        builder.setSmallIcon(R.drawable.ic_download_black);
                        builder.setOngoing(true);
                        builder.setPriority(-1);
                        builder.setOnlyAlertOnce(true);
                        builder.setContentIntent(pi);
                        
                        notificationHelper.builder = builder;

                        String poster = item.icon;
                        // The poster is loaded on the executor only when the entry has a non-empty
                        // icon value.
                        if (poster != null && !poster.isEmpty()) {
                            ((ExecutorService) notificationHelper.executor).execute(new DispatchTask(notificationHelper, poster, 29));
                        }
                        ((NotificationManager) notificationHelper.manager).notify(1001, ((androidx.core.app.NotificationCompat.Builder) notificationHelper.builder).build());
                    }
                    // Returns early if a worker is already alive, so a START during a download
                    // only queues the entry.
                    startDownloadThread();
                }
            }
            return Service.START_NOT_STICKY;
            // ADD queues an entry without starting a worker and notifies the handler with what=0
            // instead.
            case "com.mydownload.action.ADD": {
                Handler handler = this.handler;
                ArrayList<DownloadEntry> packageName = items;

                DownloadEntry extra = null;
                if (Build.VERSION.SDK_INT >= 33) {
                    extra = intent.getSerializableExtra("item", DownloadEntry.class);
                } else {
                    extra = (DownloadEntry) intent.getSerializableExtra("item");
                }
                DownloadEntry item = (DownloadEntry) extra;

                if (item != null) {
                    // Linear scan by streamId: with queued ids "a" and "b", adding "b" returns
                    // immediately and queues nothing.
                    int size = packageName.size();
                    for (int i = 0; i < size; ++i) {
                        if (packageName.get(i).streamId.equals(item.streamId)) {
                            return Service.START_REDELIVER_INTENT;
                        }
                    }
                    pendingCount++;
                    synchronized (downloadUrls) {
                    downloadUrls.add(intent.getStringExtra("downloadUrl"));
                    filePaths.add(intent.getStringExtra("file_path"));
                    fileNames.add(intent.getStringExtra("file_name"));
                    fileContainers.add(intent.getStringExtra("file_container"));
                    packageName.add(item);
                    }
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
            return Service.START_REDELIVER_INTENT;
            // Pause cancels the live call and interrupts the worker without touching the queues.
            case "telmedor.pro.action.PAUSE_DOWNLOAD": {
                try {
                    Call task = currentTask;
                    if (task != null && !task.isCanceled()) {
                        currentTask.cancel();
                    }
                    if (downloadThread != null) downloadThread.interrupt();
                } catch (Exception e) {
                }
            }
            return Service.START_STICKY;
            // Stops everything and stops the service through the intent that carried this action.
            case "com.mydownload.action.STOP":
                stopDownloads(intent);
                return Service.START_STICKY;
        }
        return Service.START_STICKY;
    }
}
