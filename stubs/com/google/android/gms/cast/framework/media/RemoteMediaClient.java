// Stand-in for the Cast framework's RemoteMediaClient: with no receiver behind it, a load fails with API_NOT_CONNECTED.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();

    RemoteMediaClient() {
    }

    /**
     * Listeners are kept but never called in this stub.
     */
    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** No media has been loaded on a receiver, so there is no status. */
    public MediaStatus getMediaStatus() {
        return null;
    }

    /**
     * Callable from any thread here; the Cast SDK requires the main thread and throws
     * IllegalStateException otherwise.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        final Status status = new Status(Status.API_NOT_CONNECTED, "No cast device is connected");
        return new PendingResult<MediaChannelResult>(new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    public interface MediaChannelResult extends Result {
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
