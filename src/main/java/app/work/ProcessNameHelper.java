package app.work;

import android.app.Application;

public final class ProcessNameHelper {
    public static final ProcessNameHelper instance = new ProcessNameHelper();

    public final String currentProcessName() {
        // Application.getProcessName() exists only from API level 28.
        String processName = Application.getProcessName();
        n7.h_2.e(processName, "getProcessName()");
        return processName;
    }
}
