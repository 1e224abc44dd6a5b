// Stand-in for the consent SDK's internal entry point: zzb() is the app's ConsentInformation, zzc() its form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();
    private final ConsentFormLoader formLoader = new ConsentFormLoader();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }

    public ConsentFormLoader zzc() {
        return formLoader;
    }
}
