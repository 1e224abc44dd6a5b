// Stand-in for the consent SDK's form loader (UserMessagingPlatform.loadConsentForm): no form exists, so a load fails.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import d3.h_2;
import d3.i;
import d3.j_2;

public final class ConsentFormLoader {
    public void zzb(j_2 onSuccess, final i onFailure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure.onConsentFormLoadFailure(new h_2("No available form can be built."));
            }
        });
    }
}
