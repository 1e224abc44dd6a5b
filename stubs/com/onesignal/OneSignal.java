// Stand-in for the OneSignal push SDK (not served): initialising records the app id; no push
// service is reached and no notification ever arrives through it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static Context context;
    private static String appId;

    private OneSignal() {
    }

    public static synchronized void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
    }
}
