package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Result of a rewarded ad load: keeps the loaded ad in RewardedLoader.rewardedAd, and clears it
 * when the load fails.
 */
public final class RewardedAdListener extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        RewardedLoader.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedLoader.rewardedAd = null;
    }
}
