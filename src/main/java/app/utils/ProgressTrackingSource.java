/*
 * Counts the bytes read through an OkHttp response source. After each read it posts the percentage
 * done to the DownloadService handler behind the listener.
 */
package app.utils;

import app.compat.WrapperDelegate;
import app.tasks.TaskRunner;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

import telmedor.pro.activity.DownloadService;

public final class ProgressTrackingSource extends ForwardingSource {
    public final ProgressResponseBody owner;
    public long bytesRead = 0;

    public ProgressTrackingSource(ProgressResponseBody owner, BufferedSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // -1 marks end of stream and is not added to the count.
        long p = super.read(sink, byteCount);
        if (p != -1) {
            this.bytesRead += p;
        }

        ProgressResponseBody owner = this.owner;
        long totalBytes = owner.delegate.contentLength();
        float progress = 0f;

        // An unknown length (-1) or 0 leaves progress at 0; e.g. 512 of 2048 bytes gives 0.25,
        // posted as 25.
        if (totalBytes > 0) {
            progress = ((float) this.bytesRead / totalBytes);
        }

        WrapperDelegate listener = owner.listener;

        Object objInstance = listener.delegate;

        DownloadService service = ((DownloadService) objInstance);

        Boolean stopped = service.stopped;

        // Progress is posted only while stopped is exactly FALSE; null or TRUE skips it. Every
        // read posts, even if the percentage is unchanged.
        if (!Boolean.FALSE.equals(stopped)) return p;

        if (!(progress >= 0f && progress <= 1f)) return p;

        int serviceProgress = (int)(progress * 100);

        try {
            int percentInt = serviceProgress;
            int clamped = Math.min(100, Math.max(0, percentInt));

            service.handler.post(new TaskRunner(
                    listener,
                    clamped,
                    3
            ));

        } catch (Exception ignore) {
        }

        return p;
    }
}
