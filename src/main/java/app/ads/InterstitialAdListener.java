package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Result of an interstitial ad load: keeps the loaded ad in InterstitialLoader.interstitialAd,
 * and clears it when the load fails.
 */
public final class InterstitialAdListener extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialLoader.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialLoader.interstitialAd = null;
    }
}
