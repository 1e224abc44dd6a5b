/*
 * Starts a rewarded ad load for a Context, using AppConfig's rewarded ad unit id and a new
 * RewardedAdListener for each load.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.config.AppConfig;

public final class RewardedLoader {

    public static RewardedAd rewardedAd;

    public final Context context;

    public RewardedLoader(Context context) {
        this.context = context;
    }

    public final void loadRewarded() {
        // A plain request with no network extras, unlike the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        String rewardedAdUnitId = AppConfig.rewardedAdUnitId;
        RewardedAdListener mCallback = new RewardedAdListener();
        RewardedAd.load(this.context, rewardedAdUnitId, adRequest, mCallback);
    }
}
