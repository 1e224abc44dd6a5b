// Stand-in for the AdMob mediation adapter class; callers only use it as the key of their network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
