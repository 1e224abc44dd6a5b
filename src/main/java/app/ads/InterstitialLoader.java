/*
 * Starts an interstitial ad load for a Context, using the ad unit id in AppConfig and an
 * InterstitialAdListener as the load callback.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.o_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AppConfig;

public final class InterstitialLoader {

    /**
     * Static field shared across instances; nothing in this class assigns it.
     */
    public static InterstitialAd interstitialAd;

    public final Context context;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    public final void loadInterstitial() {
        // The npa=1 bundle is attached as AdMob adapter extras, the AdMob flag for a
        // non-personalized request; the rewarded loader sends no such extras.
        Bundle extras = o_2.g("npa", "1");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        String interstitialAdUnitId = AppConfig.interstitialAdUnitId;
        InterstitialAdListener mCallback = new InterstitialAdListener();
        InterstitialAd.load(this.context, interstitialAdUnitId, adRequest, mCallback);
    }
}
