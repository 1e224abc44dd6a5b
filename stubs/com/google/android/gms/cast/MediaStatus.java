// Stand-in for the Cast SDK's MediaStatus (a receiver's player state and idle reason).
package com.google.android.gms.cast;

public final class MediaStatus {
    private final int playerState;
    private final int idleReason;

    public MediaStatus(int playerState, int idleReason) {
        this.playerState = playerState;
        this.idleReason = idleReason;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }
}
