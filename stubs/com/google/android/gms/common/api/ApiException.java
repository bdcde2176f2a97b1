/*
 * Stand-in for the Play services common API (see README): a status code with its message, and the
 * exception that carries it.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
