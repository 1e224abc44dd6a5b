// Stand-in for the measurement SDK's internal client: it accepts what it is given and drops it; reads find nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class zzfb {
    public void zzi(String origin, String name, Bundle params) {
    }

    public void zzj(String origin, String name, Bundle params, long timestamp) {
    }

    public Map zzC(String origin, String name, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public void zzd(zzjp interceptor) {
    }

    public void zzf(zzjq listener) {
    }

    public void zzg(zzjq listener) {
    }

    public String zzA() {
        return null;
    }

    public String zzB() {
        return null;
    }

    public String zzy() {
        return null;
    }

    public String zzx() {
        return null;
    }

    public long zzz() {
        return 0L;
    }

    public void zzu(String adUnitId) {
    }

    public void zzv(String adUnitId) {
    }

    public void zzl(Bundle conditionalUserProperty) {
    }

    public void zzm(String origin, String name, Bundle params) {
    }

    public List zzn(String origin, String name) {
        return Collections.emptyList();
    }

    public int zzF(String origin) {
        return 0;
    }

    public Object zzJ(int type) {
        return null;
    }
}
