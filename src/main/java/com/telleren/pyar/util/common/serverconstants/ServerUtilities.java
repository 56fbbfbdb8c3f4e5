package com.telleren.pyar.util.common.serverconstants;

/**
 * Server addresses, request header names and values, and the chat connection state. The hosts are
 * read from system properties so a build or test can point the app at its own server. The fields
 * that are not final are assigned at run time: BASE_IMAGE_URL by the version check in
 * SplashActivity, and the CHAT_* values and SERVER_CONNECTION_ID by SignalRService.
 */
public final class ServerUtilities {

    private ServerUtilities() {
    }

    //Hosts
    public static final String BASE_URL = System.getProperty("pyar.server.url", "http://localhost");
    /**
     * Starts as BASE_URL and is replaced by imgBaseURL from the version check.
     */
    public static String BASE_IMAGE_URL = BASE_URL;
    public static final String INSTAGRAM_BASE_URL = System.getProperty("pyar.instagram.url", "http://localhost");

    //Chat server, filled in by SignalRService
    public static String CHAT_SERVER_BASE_URL = "";
    public static String CHAT_SERVER_HUB_URL = "";
    /**
     * Empty while the hub is not connected; SignalRService treats an empty id as disconnected.
     */
    public static String CHAT_CONNECTION_ID = "";
    public static String CHAT_CONNECTION_TOKEN = "";
    public static int SERVER_CONNECTION_ID = 0;

    //Request headers, sent on every Retrofit request
    public static final String HEADER_VERSION_KEY = "x-pyar-version";
    public static final String HEADER_VERSION_KEY_VALUE = "2.3.15";
    public static final String HEADER_PSK_KEY = "x-pyar-psk";
    public static final String HEADER_PSK_KEY_VALUE = "pyar-android-psk";
    public static final String HEADER_PSK_APPT = "x-pyar-appt";
    public static final String HEADER_PSK_APPT_VALUE = "android";
    /**
     * Header name for the session svt value; HttpClientRetrofit also uses it as a Bundle key.
     */
    public static final String HEADER_SVT_KEY = "x-pyar-svt";

    //Session update request value (vk)
    public static final String SESSION_VALIDATION_KEY = "pyar-session-validation";

    //Instagram OAuth
    public static final String INSTAGRAM_CLIENT_ID = "pyar-instagram-client";
    public static final String INSTAGRAM_CLIENT_SECRET = "pyar-instagram-secret";
    public static final String REDIRECT_URL = "http://localhost/instagram/redirect";
    public static final String GRANT_TYPE = "authorization_code";

    /**
     * Google Play billing public key. Deliberately empty: no key is shipped with the sources.
     */
    public static final String IN_APP_PURCHASE_KEY = "";

    public static final String GOOGLE_TRACKER_ID = "UA-00000000-0";
}
