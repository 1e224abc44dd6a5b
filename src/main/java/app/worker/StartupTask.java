package app.worker;

import N.LocaleListImpl;
import N.LocaleListWrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import h.AppLocaleStore;
import h.DelegateBase;
import h.LanguageTags;
import h.LocaleManagerCompat;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.receiver.BootReceiver;

import v.WeakRefIterator;
import v.WeakRefRegistry;

public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;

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
                // No core threads and a single maximum thread run the work on one background
                // thread, which exits once idle because keep-alive is 0.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartupTask(context, 1));
                return;
            case 1:
                SdkKeys.install(context, new androidx.media3.exoplayer.dash.offline.a_2(0), SdkKeys.defaultCallback, false);
                return;
            case 2:
                {
                    // On API 33+, hand the stored app locales to the system locale service once.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        ComponentName name = new ComponentName(context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // Enabling the component afterwards marks the sync as done, so later runs
                        // skip it; 1 is COMPONENT_ENABLED_STATE_ENABLED.
                        if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                            LocaleListWrapper locales;
                            resolve: {
                                if (sdkInt >= 33) {
                                    WeakRefRegistry registry = AppLocaleStore.activeDelegates;
                                    registry.getClass();
                                    WeakRefIterator iterator = new WeakRefIterator(registry);
                                    while (true) {
                                        Object systemService;
                                        if (iterator.hasNext()) {
                                            // Uses the first live store that has a context.
                                            // Cleared references and context-less stores are
                                            // skipped.
                                            AppLocaleStore store = (AppLocaleStore) ((WeakReference) iterator.next()).get();
                                            if (store == null) {
                                                continue;
                                            }
                                            Context appContext = ((DelegateBase) store).context;
                                            if (appContext == null) {
                                                continue;
                                            }
                                            systemService = appContext.getSystemService("locale");
                                        } else {
                                            systemService = null;
                                        }
                                        // A missing locale service, or no usable store at all,
                                        // leaves the result empty.
                                        if (systemService != null) {
                                            LocaleList list = LocaleManagerCompat.getApplicationLocales(systemService);
                                            locales = new LocaleListWrapper(new LocaleListImpl(list));
                                            break resolve;
                                        }
                                        break;
                                    }
                                    locales = LocaleListWrapper.empty;
                                } else {
                                    locales = AppLocaleStore.appLocales;
                                    if (locales == null) {
                                        locales = LocaleListWrapper.empty;
                                    }
                                }
                            }
                            // Stored tags are written only when the system holds no app locales,
                            // so an existing system choice is kept.
                            if (locales.impl.isEmpty()) {
                                String tag = androidx.core.app.i.e(context);
                                Object systemService = context.getSystemService("locale");
                                if (systemService != null) {
                                    LocaleManagerCompat.setApplicationLocales(systemService, LanguageTags.forLanguageTags(tag));
                                }
                            }
                            // DONT_KILL_APP (flag 1) enables the component without restarting the
                            // running app.
                            context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                        }
                    }
                    // Set on every path, including below API 33 and when the sync was already
                    // done.
                    AppLocaleStore.localeSyncDone = true;
                    return;
                }
            default:
                {
                    int flag = BootReceiver.state;
                    try {
                        Intent intent = new Intent(context, LauncherActivity.class);
                        // NEW_TASK is required to start an activity from a non-activity context
                        // such as a receiver.
                        intent.addFlags(268435456);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing launcher instance instead
                        // of stacking a new one.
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
