/*
 * Selects GET or POST dispatch in the request client.
 */
package com.telleren.pyar.net;

public enum NetworkConstants {
    GET,
    POST
}
