/*
 * Returns the current process name through a shared singleton. It throws Kotlin's null-check
 * exception if the platform call returns null.
 */
package app.work;

import android.app.Application;

public final class ProcessNameHelper {
    public static final ProcessNameHelper instance = new ProcessNameHelper();

    public final String currentProcessName() {
        String processName = Application.getProcessName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(processName, "getProcessName()");
        return processName;
    }
}
