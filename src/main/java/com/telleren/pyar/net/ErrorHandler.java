/*
 * Maps a status code to the string resource id of an error message and keeps no state, so callers
 * resolve the returned id with a Context themselves.
 */
package com.telleren.pyar.net;

import android.support.annotation.StringRes;

import com.telleren.pyar.R;

public class ErrorHandler {

    @StringRes
    public static int handleError(int statusCode) {
        int errorStringResId;
        // Case labels must be compile-time constants, so the StatusCode values are fixed ints; any
        // code matching none of the six constants falls to error_unknown, so a valid id is always
        // returned.
        switch (statusCode) {
            case StatusCode.BAD_REQUEST:
                errorStringResId = R.string.error_bad_request;
                break;

            case StatusCode.UNAUTHORIZED:
                errorStringResId = R.string.error_unauthorized;
                break;

            case StatusCode.FORBIDDEN:
                errorStringResId = R.string.error_forbidden;
                break;

            case StatusCode.NOT_FOUND:
                errorStringResId = R.string.error_not_found;
                break;

            case StatusCode.CONFLICT:
                errorStringResId = R.string.error_conflict;
                break;

            case StatusCode.INTERNAL_SERVER_ERROR:
                errorStringResId = R.string.error_internal_server;
                break;

            default:
                errorStringResId = R.string.error_unknown;
                break;
        }
        return errorStringResId;
    }
}
