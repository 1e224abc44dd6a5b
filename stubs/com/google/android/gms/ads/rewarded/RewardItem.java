// Stand-in for Google Mobile Ads' RewardItem (the code never reads it, and no reward is ever earned).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
