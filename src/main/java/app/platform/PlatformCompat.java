/*
 * Gathers static pass-throughs to API 24 platform calls for locales, toolbar margins,
 * picture-in-picture state, network callbacks, foreground services, notifications and
 * content-triggered jobs. The class has no fields, so calls can come in any order and from any
 * thread the wrapped API allows. The only real logic is in the executor-shutdown methods:
 * shutdownAndAwait stops a pool and blocks until it terminates. The two shutdownUnless methods
 * apply the same early exits but leave stopping to the holder's own shutdown.
 */
package app.platform;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.media.MediaRouter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toolbar;

import collect.CollectionSource;

import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import java.util.concurrent.ExecutorService;

import threads.ThreadPoolHolder;

import telmedor.pro.activity.DownloadService;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;

/** Direct calls to platform APIs introduced in API 24. */
public abstract class PlatformCompat {

    /**
     * Calls equals on right, so right must not be null, while left may be null or of another type,
     * which gives false.
     */
    public static boolean localeListEquals(Object left, LocaleList right) {
        return right.equals(left);
    }

    public static int getDeviceType(MediaRouter.RouteInfo route) {
        return route.getDeviceType();
    }

    /**
     * The four margin getters read the title margins, in pixels, of the framework Toolbar, not an
     * AppCompat one.
     */
    public static int getToolbarMarginEnd(Toolbar toolbar) {
        return toolbar.getTitleMarginEnd();
    }

    public static int getToolbarMarginStart(Toolbar toolbar) {
        return toolbar.getTitleMarginStart();
    }

    public static int getToolbarMarginTop(Toolbar toolbar) {
        return toolbar.getTitleMarginTop();
    }

    public static int getToolbarMarginBottom(Toolbar toolbar) {
        return toolbar.getTitleMarginBottom();
    }

    /**
     * Both picture-in-picture checks make the same Activity call and differ only in the activity
     * type they accept.
     */
    public static boolean isLivePlayerInPictureInPicture(ExoPlayerLiveActivity activity) {
        return activity.isInPictureInPictureMode();
    }

    public static void registerDefaultNetwork(
            ConnectivityManager cm, app.connectivity.listeners.NetworkListener callback) {
        cm.registerDefaultNetworkCallback(callback);
    }

    /**
     * STOP_FOREGROUND_REMOVE also removes the ongoing notification, while the service keeps
     * running without foreground status.
     */
    public static void stopDownloadForeground(DownloadService service) {
        service.stopForeground(DownloadService.STOP_FOREGROUND_REMOVE);
    }

    public static LocaleList getConfigLocales(Configuration config) {
        return config.getLocales();
    }

    /**
     * Rebuilds a Builder from a posted Notification, so its fields can be changed and the
     * notification posted again without the original builder.
     */
    public static Notification.Builder recoverNotificationBuilder(
            Context context, Notification notification) {
        return Notification.Builder.recoverBuilder(context, notification);
    }

    public static boolean isExoPlayerInPictureInPicture(ExoPlayerActivity activity) {
        return activity.isInPictureInPictureMode();
    }

    public static void setConfigLocales(Configuration config, LocaleList locales) {
        config.setLocales(locales);
    }

    /**
     * flags is 0 or TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS; with the latter, changes under
     * child URIs also trigger the job.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * The max delay caps the total wait after the first content change, whereas the update delay
     * restarts with each new change.
     */
    public static void setContentMaxDelay(JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentMaxDelay(delayMillis);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentUpdateDelay(delayMillis);
    }

    public static void shutdownAndAwait(ExecutorService pool) {
        // The common ForkJoinPool cannot be terminated, so the wait loop below would never end for
        // it; this guard applies only above API 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && pool == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = pool.isTerminated();
        if (terminated) return;
        pool.shutdown();
        // Only the first interrupt escalates to shutdownNow, which cancels queued tasks; later
        // interrupts are swallowed while the loop keeps waiting. Example: an interrupt during the
        // first wait calls shutdownNow, the loop resumes, exits once running tasks finish, and the
        // flag is set again below.
        boolean interrupted = false;
        while (!terminated) {
            try {
                // Waits in one-day slices; a false return just repeats the wait, so the method
                // returns only once the pool reports termination.
                terminated = pool.awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    pool.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Catching InterruptedException cleared the thread's interrupt status; setting it again
        // lets callers still see the interruption.
        if (interrupted) Thread.currentThread().interrupt();
    }

    /**
     * Same early exits as shutdownAndAwait, but it hands off to the holder's shutdown and does not
     * wait here.
     */
    public static void shutdownUnlessCommonPool(tasks.ExecutorHolder holder) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && holder == ForkJoinPool.commonPool()) return;
        if (holder.executor.isTerminated()) return;
        holder.shutdown();
    }

    public static void shutdownUnlessCommonPoolHolder(ThreadPoolHolder holder) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && holder == ForkJoinPool.commonPool()) return;
        if (holder.executor.isTerminated()) return;
        holder.shutdown();
    }

    public static int getMinSdkVersion(ApplicationInfo info) {
        return info.minSdkVersion;
    }

    public static void doNothing() {}

    /**
     * For a Collection source this also reports SIZED and SUBSIZED; ORDERED, NONNULL and IMMUTABLE
     * are promises the source must keep, because stream operations may rely on them.
     */
    public static Spliterator createSpliterator(CollectionSource source) {
        return Spliterators.spliterator(
                source,
                Spliterator.ORDERED
                        | Spliterator.NONNULL
                        | Spliterator.IMMUTABLE);
    }

    /**
     * Parses comma-separated language tags such as en-US,pt-BR into a list in the given order;
     * getLanguageTags gives the reverse.
     */
    public static LocaleList localeListFromTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }

    public static String getLanguageTags(LocaleList locales) {
        return locales.toLanguageTags();
    }

    public static Locale.Category getFormatCategory() {
        return Locale.Category.FORMAT;
    }

    /**
     * The FORMAT default governs numbers, dates and currency and can differ from the plain
     * Locale.getDefault().
     */
    public static Locale getDefaultFormatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void setDefaultLocales(LocaleList locales) {
        LocaleList.setDefault(locales);
    }
}
