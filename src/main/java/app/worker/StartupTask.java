/*
 * Performs startup work chosen by action on the given context. Action 0 starts action 1 on a new
 * background pool, action 1 installs SdkKeys, action 2 syncs stored app locales with the system,
 * and any other action launches LauncherActivity. Action 2 sets the static localeSyncDone flag
 * after its check on every API level.
 */
package app.worker;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.receiver.BootReceiver;
import sdk.SdkKeys;

public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;
    // Set once the stored app locales were handed to the system (or were not needed).
    public static boolean localeSyncDone;

    public StartupTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        int action = this.action;
        Context context = this.context;
        switch (action) {
            case 0:
                // With core size 0, at most one thread and zero keep-alive, the install in action
                // 1 runs on a fresh thread that ends once the queue is empty, and this call
                // returns at once.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartupTask(context, 1));
                return;
            case 1:
                // directExecutor runs submitted work on the submitting thread, so anything SdkKeys
                // hands to it runs inline with no thread hop.
                SdkKeys.install(context, MoreExecutors.directExecutor(), SdkKeys.defaultCallback, false);
                return;
            case 2:
                {
                    // On API 33+, hand the stored app locales to the system locale service once.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        ComponentName name = new ComponentName(context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // State 1 is COMPONENT_ENABLED_STATE_ENABLED. The holder component acts as
                        // a marker: once it is enabled below, later runs skip the sync.
                        if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                            // The app locales that the system holds for this app, read through the
                            // first live activity's locale service; empty when there is none.
                            LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
                            if (locales.isEmpty()) {
                                // Stored locales are read and applied only when the system holds
                                // none, so a choice the system already holds is not overwritten.
                                String tag = AppLocalesStorageHelper.readLocales(context);
                                Object systemService = context.getSystemService("locale");
                                if (systemService != null) {
                                    ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(tag));
                                }
                            }
                            // The marker component is enabled with flag 1, DONT_KILL_APP, so the
                            // process keeps running after the change.
                            context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                        }
                    }
                    localeSyncDone = true;
                    return;
                }
            default:
                {
                    int flag = BootReceiver.state;
                    // A failed start is logged under the BootReceiver tag and not rethrown.
                    try {
                        Intent intent = new Intent(context, LauncherActivity.class);
                        // These are NEW_TASK, CLEAR_TOP and SINGLE_TOP. NEW_TASK is required to
                        // start an activity from a non-activity context; the other two reuse a
                        // LauncherActivity already on top instead of stacking another.
                        intent.addFlags(268435456);
                        intent.addFlags(67108864);
                        intent.addFlags(536870912);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("BootReceiver", "Failed to launch app on boot: " + e.getMessage());
                    }
                    return;
                }
        }
    }
}
