/*
 * Wraps an OkHttp response body so that reading it reports download progress. Content type and
 * length come straight from the wrapped body.
 */
package app.utils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import app.compat.WrapperDelegate;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSource bufferedSource;
    public final ResponseBody delegate;
    public final WrapperDelegate listener;

    public ProgressResponseBody(ResponseBody delegate, WrapperDelegate listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        // The tracking source is built once and cached, so every reader shares one byte counter.
        if (this.bufferedSource == null) {
            BufferedSource source = this.delegate.source();
            ForwardingSource trackingSource = new ProgressTrackingSource(this, source);
            this.bufferedSource = Okio.buffer(trackingSource);
        }
        return this.bufferedSource;
    }
}
