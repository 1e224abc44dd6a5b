/*
 * Keeps the player activity's castSession field in step with the cast framework's session
 * lifecycle. Started and resumed sessions are stored and get the activity's castButtonListener
 * attached to their remote media client; they may also pause local playback and cast the current
 * media. An ended session has that listener detached and the field cleared. The remaining
 * callbacks only cast the session and change nothing. Every handler that changes state first
 * returns when the activity is finishing, so a closing screen is left untouched.
 */
package app.listeners;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import app.utils.MediaHelpers;
import telmedor.pro.activity.ExoPlayerActivity;

public final class CastSessionListener implements SessionManagerListener {
    public final ExoPlayerActivity activity;

    public CastSessionListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSessionEnded(Session session, int i) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = this.activity;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        // The listener is removed only when both it and the remote media client exist; a session
        // without a client still has the field cleared.
        if (exoPlayerActivity.castButtonListener != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().removeListener(exoPlayerActivity.castButtonListener);
        }
        exoPlayerActivity.castSession = null;
    }

    @Override
    public final void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public final void onSessionResumeFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public final void onSessionResumed(Session session, boolean z) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = this.activity;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        exoPlayerActivity.castSession = castSession;
        if (exoPlayerActivity.castButtonListener != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().addListener(exoPlayerActivity.castButtonListener);
        }
        // z is the framework's wasSuspended flag. Only when it is true does the handler pause
        // local playback and recast; otherwise the session is stored and playback is left as it
        // was.
        if (z) {
            if (exoPlayerActivity.player != null && exoPlayerActivity.player.isPlaying()) {
                exoPlayerActivity.player.pause();
            }
            exoPlayerActivity.castCurrentMedia();
        }
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public final void onSessionStartFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = this.activity;
        if (exoPlayerActivity.isFinishing()) {
            return;
        }
        exoPlayerActivity.castSession = castSession;
        if (exoPlayerActivity.castButtonListener != null && castSession.getRemoteMediaClient() != null) {
            castSession.getRemoteMediaClient().addListener(exoPlayerActivity.castButtonListener);
        }
        // Unlike the resume case, a new session always pauses local playback before
        // castCurrentMedia, so the media does not keep playing locally while it is cast.
        if (exoPlayerActivity.player != null && exoPlayerActivity.player.isPlaying()) {
            exoPlayerActivity.player.pause();
        }
        exoPlayerActivity.castCurrentMedia();
    }

    @Override
    public final void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public final void onSessionSuspended(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }
}
