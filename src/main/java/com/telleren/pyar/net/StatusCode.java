/*
 * Only OK and NO_CONTENT are read in this package, where they mark success.
 */
package com.telleren.pyar.net;

/**
 * HTTP status codes by name.
 */
public interface StatusCode {

    int OK = 200;
    int NO_CONTENT = 204;
    int BAD_REQUEST = 400;
    int NOT_FOUND = 404;
    int UNAUTHORIZED = 401;
    int FORBIDDEN = 403;
    int CONFLICT = 409;
    int INTERNAL_SERVER_ERROR = 500;
}
