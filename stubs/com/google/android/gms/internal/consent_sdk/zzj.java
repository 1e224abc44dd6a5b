// Stand-in for the consent SDK's ConsentInformation: consent is never required, so no form is ever available.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentRequestParams;
import d3.d_2;
import d3.e_2;

public final class zzj {
    /** ConsentStatus values of the real SDK: 0 unknown, 1 not required, 2 required, 3 obtained. */
    private static final int UNKNOWN = 0;
    private static final int NOT_REQUIRED = 1;

    private volatile int consentStatus = UNKNOWN;

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    /** The update always succeeds, later on the main looper, and leaves the status at not required. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParams params, final e_2 onSuccess, d_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consentStatus = NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
