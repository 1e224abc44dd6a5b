package app.utils;

import F7.K_2;
import F7.y_2;

import U7.C_2;
import U7.p_2;

import app.compat.WrapperDelegate;

public final class ProgressResponseBody extends K_2 {
    public C_2 bufferedSource;
    public final K_2 delegate;
    public final WrapperDelegate listener;

    public ProgressResponseBody(K_2 delegate, WrapperDelegate listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final y_2 c() {
        return this.delegate.c();
    }

    @Override
    public final long b() {
        return this.delegate.b();
    }

    @Override
    public final U7.i k() {
        if (this.bufferedSource == null) {
            U7.i source = this.delegate.k();
            p_2 trackingSource = new ProgressTrackingSource(this, source);
            this.bufferedSource = O7.l_2.b(trackingSource);
        }
        return this.bufferedSource;
    }
}
