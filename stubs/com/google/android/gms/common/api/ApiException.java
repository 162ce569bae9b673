// Stand-in for Google Play services' ApiException: a call that failed with a status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode) {
        super("Status code " + statusCode);
    }
}
