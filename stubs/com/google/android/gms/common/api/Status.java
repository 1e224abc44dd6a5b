// Stand-in for Play services' Status: a status code (0 is success) and a message.
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    /** CommonStatusCodes.API_NOT_CONNECTED of the real SDK. */
    public static final int API_NOT_CONNECTED = 17;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", resolution=null, statusMessage=" + statusMessage + "}";
    }
}
