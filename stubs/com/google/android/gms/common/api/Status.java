/*
 * Stand-in for the Play services common API (see README): a status code with its message, and the
 * exception that carries it.
 */
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;
    final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
