// Stand-in for Firebase Installations' persisted installation entry (fid, registration status and tokens).
package install;

public final class InstallationResponse {

    public final String fid;
    /**
     * This is a plain int here, while Firebase Installations keeps an enum of registration states
     * and stores its ordinal.
     */
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationResponse(String fid, int status, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
