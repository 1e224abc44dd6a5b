/*
 * Adapts a zzfb object to the zzlk interface. Each override passes its arguments unchanged to one
 * delegate method and returns that method's result, with no checks, caching or state of its own.
 * The delegate, fixed at construction, is the only shared state, so the adapter itself imposes no
 * order of calls.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class AnalyticsForwarder implements zzlk {
    /**
     * Public and final, so callers can reach the delegate directly around this adapter, and it is
     * never reassigned.
     */
    public final zzfb delegate;

    /**
     * No null check here, so a null delegate only fails, with a NullPointerException, when the
     * first interface method is called.
     */
    public AnalyticsForwarder(zzfb delegate) {
        this.delegate = delegate;
    }

    /**
     * Interface and delegate method names do not line up by letter, so the pairing in each body is
     * the whole contract. For example, zze forwards to zzd, while zzf and zzg keep their own
     * names.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zza(String first, String second, Bundle bundle) {
        this.delegate.zzi(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzb(String first, String second, Bundle bundle, long value) {
        this.delegate.zzj(first, second, bundle, value);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final Map zzd(String first, String second, boolean flag) {
        return this.delegate.zzC(first, second, flag);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zze(zzjp callback) {
        this.delegate.zzd(callback);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzf(zzjq listener) {
        this.delegate.zzf(listener);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzg(zzjq listener) {
        this.delegate.zzg(listener);
    }

    /**
     * These four String getters map to delegate methods in a crossed order: zzh to zzA, zzi to
     * zzB, zzj to zzy and zzk to zzx. Swapping two would quietly return the wrong value.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzh() {
        return this.delegate.zzA();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzi() {
        return this.delegate.zzB();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzj() {
        return this.delegate.zzy();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzk() {
        return this.delegate.zzx();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final long zzl() {
        return this.delegate.zzz();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzm(String str) {
        this.delegate.zzu(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzn(String str) {
        this.delegate.zzv(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzo(Bundle bundle) {
        this.delegate.zzl(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzp(String first, String second, Bundle bundle) {
        this.delegate.zzm(first, second, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final List zzq(String first, String second) {
        return this.delegate.zzn(first, second);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final int zzr(String str) {
        return this.delegate.zzF(str);
    }

    /**
     * The index is passed through without validation, so the delegate alone decides what any value
     * of i yields.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final Object zzx(int i) {
        return this.delegate.zzJ(i);
    }

}
