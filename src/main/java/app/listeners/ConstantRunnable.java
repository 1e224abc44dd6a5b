package app.listeners;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import telmedor.pro.activity.SettingActivity;

/**
 * Code 0 reads SettingActivity.ZERO_INDEX; any other code reads the receiver's static field instead.
 */
public final class ConstantRunnable implements Runnable {
    public final int code;

    public ConstantRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.code != 0) {
            return;
        }
    }
}
