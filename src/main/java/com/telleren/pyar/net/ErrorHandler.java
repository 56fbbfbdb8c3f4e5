package com.telleren.pyar.net;

import android.support.annotation.StringRes;

import com.telleren.pyar.R;

public class ErrorHandler {

    @StringRes
    public static int handleError(int statusCode) {
        int errorStringResId;
        switch (statusCode) {
            case 400:
                errorStringResId = R.string.error_bad_request;
                break;

            case 401:
                errorStringResId = R.string.error_unauthorized;
                break;

            case 403:
                errorStringResId = R.string.error_forbidden;
                break;

            case 404:
                errorStringResId = R.string.error_not_found;
                break;

            case 409:
                errorStringResId = R.string.error_conflict;
                break;

            case 500:
                errorStringResId = R.string.error_internal_server;
                break;

            default:
                errorStringResId = R.string.error_unknown;
                break;
        }
        return errorStringResId;
    }
}
