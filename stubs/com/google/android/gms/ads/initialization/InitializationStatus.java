// Stand-in for Google Mobile Ads' InitializationStatus: no mediation adapter is ready.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
