// Stand-in for Google Mobile Ads' LoadAdError; the stand-in SDK only ever gives the no-fill error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL of the real SDK. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
