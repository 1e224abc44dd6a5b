/*
 * Runs one of three startup initialisations, chosen by kind. Kind 0 creates the Firebase Analytics
 * instance. Kind 1 initialises OneSignal with an app id read from a string resource. Any other
 * kind initialises the Google Mobile Ads SDK, but only when ads are not skipped, are enabled and
 * use AdMob. Each branch catches and logs its own exception, so a failing SDK never makes run
 * throw.
 */
package app.listeners;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import telmedor.pro.activity.MyApplication;
import com.onesignal.OneSignal;
import app.ads.AdsInitListener;
import app.config.AppConfig;
import app.network.NetworkUtils;

public final class AppInitTask implements Runnable {
    public final int kind;
    public final MyApplication application;

    public AppInitTask(MyApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void run() {
        MyApplication application = this.application;
        switch (kind) {
            case 0:
                try {
                    FirebaseAnalytics.getInstance(application.getApplicationContext());
                } catch (Exception e) {
                    Log.e("MyApplication", "Erro ao inicializar Firebase Analytics", e);
                }
                return;
            case 1:
                try {
                    // The id comes from a string resource; if the resource is missing, the
                    // exception is caught and logged below.
                    String appId = application.getString(2132018054);
                    OneSignal.initWithContext(application, appId);
                } catch (Exception e) {
                    Log.e("MyApplication", "Erro ao inicializar OneSignal", e);
                }
                return;
            default:
                try {
                    Context applicationContext = application.getApplicationContext();
                    // All three checks must pass. adsEnabled is compared through
                    // Boolean.TRUE.equals, so a null value counts as disabled rather than
                    // throwing.
                    if (!NetworkUtils.shouldSkipAds(applicationContext) && Boolean.TRUE.equals(AppConfig.adsEnabled) && "admob".equals(AppConfig.adProvider)) {
                        MobileAds.initialize(applicationContext, new AdsInitListener());
                    }
                } catch (Exception e) {
                    Log.e("MyApplication", "Erro ao inicializar Ads", e);
                }
                return;
        }
    }
}
