// Stand-in for Google Play services' status: the code of a call's outcome (0 success).
package com.google.android.gms.common.api;

public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** No message comes with a status here. */
    public String getStatusMessage() {
        return null;
    }
}
