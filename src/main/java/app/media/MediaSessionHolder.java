package app.media;

/**
 * A media session's holder: the audio settings whose legacy stream type local playback uses.
 */
public final class MediaSessionHolder {

    /** The stream the session plays on (AudioManager.STREAM_MUSIC by default). */
    public static final class AudioSettings {
        public int streamType = 3;
    }

    public final AudioSettings audioSettings = new AudioSettings();
}
