// Stand-in for com.facebook.HttpMethod (facebook-core): the stand-in Graph API only reads.
package com.facebook;

public enum HttpMethod {
    GET
}
