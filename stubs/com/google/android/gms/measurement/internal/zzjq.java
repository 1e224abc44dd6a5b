// Stand-in for the measurement SDK's on-event listener type (handed on by app.analytics.AnalyticsForwarder).
package com.google.android.gms.measurement.internal;

public interface zzjq {
}
