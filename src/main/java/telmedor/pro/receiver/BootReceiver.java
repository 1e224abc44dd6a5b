package telmedor.pro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.prefs.AppHelper;
import app.worker.StartupTask;

/**
 * Starts the app once the device has booted, when the "start on boot" setting
 * (auto_start_on_boot, SettingAutomationActivity) is on. The launch itself is StartupTask's.
 */
public class BootReceiver extends BroadcastReceiver {

    public static final int state = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        SharedPreferences prefs = (SharedPreferences) new AppHelper(context, 15).prefs;
        if (prefs.getBoolean("auto_start_on_boot", false)) {
            new StartupTask(context, 3).run();
        }
    }
}
