// Stand-in for the Cast SDK's MediaInfo and its Builder (what a cast load would send to a receiver).
package com.google.android.gms.cast;

/**
 * Unlike the Cast class, this keeps its fields private with no getters, so a built MediaInfo
 * cannot be read back.
 */
public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;
    private final long streamDuration;

    MediaInfo(Builder b) {
        this.contentId = b.contentId;
        this.streamType = b.streamType;
        this.contentType = b.contentType;
        this.metadata = b.metadata;
        this.streamDuration = b.streamDuration;
    }

    public static final class Builder {
        private final String contentId;
        private int streamType = -1;
        private String contentType;
        private MediaMetadata metadata;
        private long streamDuration = -1;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            this.streamDuration = streamDuration;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
