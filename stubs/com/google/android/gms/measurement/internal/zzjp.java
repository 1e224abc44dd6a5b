// Stand-in for the measurement SDK's event interceptor type (handed on by app.analytics.AnalyticsForwarder).
package com.google.android.gms.measurement.internal;

public interface zzjp {
}
