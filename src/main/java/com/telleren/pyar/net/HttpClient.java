/*
 * Sends GET and POST requests through one HttpClientRetrofit and hands each reply to a caller's
 * listener as the raw string, one Gson-decoded Model, or a list of Models. Each public initiate
 * method reads the path and an optional parameter map from a Bundle, then calls a private
 * dispatcher whose argument count picks the overload: eight arguments reach the string-or-model
 * dispatcher, seven the list one. The dispatchers wrap the caller's listener in an
 * OnStringResponseListener that decodes on success and forwards errors unchanged, while
 * single-file uploads use their own dispatcher and getSingleFileClient.
 */
package com.telleren.pyar.net;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.models.common.interfaces.OnListModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnModelResponseListener;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.util.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import static com.telleren.pyar.net.NetworkConstants.GET;
import static com.telleren.pyar.net.NetworkConstants.POST;

public class HttpClient {

    /**
     * Created once per HttpClient and shared by every request it sends; all network work is
     * delegated to it.
     */
    private HttpClientRetrofit mHttpClientRetrofit;

    /**
     * The Context is passed straight to HttpClientRetrofit; nothing else here keeps it.
     */
    public HttpClient(Context context) {
        mHttpClientRetrofit = new HttpClientRetrofit(context);
    }

    /**
     * The Bundle must be non-null and should hold a String under path; a missing path reaches
     * HttpClientRetrofit as null.
     */
    public void initiateGetRequest(final OnStringResponseListener onResponseListener, Bundle bundle) {
        Map<String, String> mapParams = null;
        // params is optional and the map stays null without it. The cast is unchecked, so a params
        // value that is not a Map throws ClassCastException here, while non-String entries only
        // fail when read.
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        // Positional nulls leave the model listener, JSON object, parts and class empty, so the
        // dispatcher takes its raw-string branch.
        getResponse(GET, onResponseListener, null, null, null, mapParams, path, null);
    }

    /**
     * Decodes the GET reply into one instance of cls; the listener gets null when the body is
     * null, empty or malformed.
     */
    public <T extends Model> void initiateGetRequest(final OnModelResponseListener onModelResponseListener,
                                                     Bundle bundle, Class<T> cls) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        // Passing null as the string listener is what routes this call to the decoding branch of
        // getResponse.
        getResponse(GET, null, onModelResponseListener, null, null, mapParams, path, cls);
    }

    /**
     * Same Bundle handling as the other GET entry points, but the reply is decoded into a List of
     * cls through GsonUtil.toList.
     */
    public <T extends Model> void initiateGetRequest(final OnListModelResponseListener onListModelResponseListener,
                                                     Bundle bundle, Class<T> cls) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        // Seven arguments, so this resolves to the list dispatcher rather than the string-or-model
        // one.
        getResponse(GET, onListModelResponseListener, null, null, mapParams, path, cls);
    }

    /**
     * jsonObjectParams is handed to HttpClientRetrofit untouched, with null for parts.
     */
    public void initiatePostRequest(final OnStringResponseListener onResponseListener,
                                    JSONObject jsonObjectParams, Bundle bundle) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponse(POST, onResponseListener, null, jsonObjectParams, null, mapParams, path, null);
    }

    /**
     * POST counterpart of the single-model GET; the reply is decoded into cls, with null for an
     * empty or malformed body.
     */
    public <T extends Model> void initiatePostRequest(final OnModelResponseListener onModelResponseListener,
                                                      JSONObject jsonObjectParams, Bundle bundle, Class<T> cls) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponse(POST, null, onModelResponseListener, jsonObjectParams, null, mapParams, path, cls);
    }

    /**
     * POST counterpart of the list GET; jsonObjectParams is passed through and parts is null.
     */
    public <T extends Model> void initiatePostRequest(final OnListModelResponseListener onListModelResponseListener,
                                                      JSONObject jsonObjectParams, Bundle bundle, Class<T> cls) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponse(POST, onListModelResponseListener, jsonObjectParams, null, mapParams, path, cls);
    }

    /**
     * Sends a list of multipart parts with a null JSON object; the raw reply string reaches the
     * listener.
     */
    public void initiateMultiPartPostRequest(final OnStringResponseListener onStringResponseListener,
                                                      List<MultipartBody.Part> parts, Bundle bundle) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponse(POST, onStringResponseListener, null, null, parts, mapParams, path, null);
    }

    /**
     * Multipart upload whose reply is decoded into one cls instance, null when empty or malformed.
     */
    public <T extends Model> void initiateMultiPartPostRequest(final OnModelResponseListener onModelResponseListener,
                                                               List<MultipartBody.Part> parts, Bundle bundle,
                                                               Class<T> cls) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponse(POST, null, onModelResponseListener, null, parts, mapParams, path, cls);
    }

    /**
     * Uploads a single part through getSingleFileClient instead of getClient; the reply string is
     * delivered only when it is non-null.
     */
    public <T extends Model> void initiateSingleFileMultiPartPostRequest(final OnStringResponseListener onStringResponseListener,
                                                                         MultipartBody.Part parts, Bundle bundle) {
        Map<String, String> mapParams = null;
        if (bundle.containsKey("params")) {
            mapParams = (Map<String, String>) bundle.getSerializable("params");
        }
        String path = bundle.getString("path");
        getResponseSingleFile(POST, onStringResponseListener, null, parts, mapParams, path);
    }

    /**
     * Dispatcher for raw-string and single-model replies. The string listener wins when both are
     * given; with both listeners null, or a method other than POST or GET, no request is made at
     * all.
     */
    private <T extends Model> void getResponse(final NetworkConstants method,
                                               final OnStringResponseListener onResponseListener,
                                               final OnModelResponseListener onModelResponseListener,
                                               JSONObject jsonObjectParams,
                                               List<MultipartBody.Part> parts, Map<String, String> mapParams,
                                               String path, final Class<T> cls) {
        if (method == POST) {

            if(onResponseListener!=null)
            {
                mHttpClientRetrofit.getClient(POST, path, jsonObjectParams, parts, mapParams, onResponseListener);
            }else if(onModelResponseListener!=null)
            {
                // Wraps the model listener so the raw reply is decoded here, after
                // HttpClientRetrofit reports success.
                mHttpClientRetrofit.getClient(POST, path, jsonObjectParams, parts, mapParams, new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String responseMessage) {
                        T model = null;
                        // A null or empty body skips decoding and leaves model null; the listener
                        // is still called, so callers must null-check the result.
                        if (responseMessage != null && responseMessage.length() > 0) {
                            try {
                                // A fresh Gson per reply; a JsonSyntaxException from malformed
                                // text is caught and also yields null, so an unparsable body looks
                                // the same to the listener as an empty one.
                                model = new Gson().fromJson(responseMessage, cls);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                model = null;
                            }
                        }
                        onModelResponseListener.onSuccess(model);
                    }

                    @Override
                    public void onError(String errMessage) {
                        // Error text is forwarded unchanged; no decoding is attempted on failures.
                        onModelResponseListener.onError(errMessage);
                    }
                });
            }
        } else if (method == GET) {

            // The GET branch passes null for the JSON object and parts whatever the caller
            // supplied, and otherwise mirrors the POST branch.
            if(onResponseListener!=null)
            {
                mHttpClientRetrofit.getClient(GET, path, null, null, mapParams, onResponseListener);
            }else if(onModelResponseListener!=null)
            {
                mHttpClientRetrofit.getClient(GET, path, null, null, mapParams, new OnStringResponseListener() {
                    @Override
                    public void onSuccess(String responseMessage) {
                        T model = null;
                        if (responseMessage != null && responseMessage.length() > 0) {
                            try {
                                model = new Gson().fromJson(responseMessage, cls);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                model = null;
                            }
                        }
                        onModelResponseListener.onSuccess(model);
                    }

                    @Override
                    public void onError(String errMessage) {
                        onModelResponseListener.onError(errMessage);
                    }
                });
            }
        }
    }

    /**
     * Dispatcher for list replies. Unlike the other dispatcher it sends the request even when the
     * listener is null, and checks the listener only once the reply arrives.
     */
    private <T extends Model> void getResponse(final NetworkConstants method,
                                               final OnListModelResponseListener onListModelResponseListener,
                                               JSONObject jsonObjectParams,
                                               List<MultipartBody.Part> parts, Map<String, String> mapParams,
                                               String path, final Class<T> cls) {
        if (method == POST) {
            mHttpClientRetrofit.getClient(POST, path, jsonObjectParams, parts, mapParams, new OnStringResponseListener() {
                @Override
                public void onSuccess(String responseMessage) {
                    // GsonUtil.toList turns the body into a List of cls; when it returns null the
                    // listener receives null rather than an empty list.
                    List<T> arrayList = GsonUtil.toList(responseMessage, cls);
                    if (arrayList != null) {
                        // The result is copied into a new ArrayList before delivery, so the
                        // listener gets an ArrayList whatever list type toList returned.
                        if (onListModelResponseListener != null)
                            onListModelResponseListener.onSuccess(new ArrayList<>(arrayList));
                    } else {
                        if (onListModelResponseListener != null)
                            onListModelResponseListener.onSuccess(null);
                    }
                }

                @Override
                public void onError(String errMessage) {
                    if (onListModelResponseListener != null)
                        onListModelResponseListener.onError(errMessage);
                }
            });
        } else if (method == GET) {
            // Same decoding as the POST branch; the JSON object and parts are always null here.
            mHttpClientRetrofit.getClient(GET, path, null, null, mapParams, new OnStringResponseListener() {
                @Override
                public void onSuccess(String responseMessage) {
                    List<T> arrayList = GsonUtil.toList(responseMessage, cls);
                    if (arrayList != null) {
                        if (onListModelResponseListener != null)
                            onListModelResponseListener.onSuccess(new ArrayList<>(arrayList));
                    } else {
                        if (onListModelResponseListener != null)
                            onListModelResponseListener.onSuccess(null);
                    }
                }
                @Override
                public void onError(String errMessage) {
                    if (onListModelResponseListener != null)
                        onListModelResponseListener.onError(errMessage);
                }
            });
        }
    }


    /**
     * Single-part variant that sends only for POST, so any other method value does nothing; parts
     * is one MultipartBody.Part rather than a list.
     */
    private <T extends Model> void getResponseSingleFile(final NetworkConstants method,
                                               final OnStringResponseListener onListModelResponseListener,
                                               JSONObject jsonObjectParams,
                                               MultipartBody.Part parts, Map<String, String> mapParams,
                                               String path) {
        if (method == POST) {
            mHttpClientRetrofit.getSingleFileClient(POST, path, jsonObjectParams, parts, mapParams, new OnStringResponseListener() {
                @Override
                public void onSuccess(String responseMessage) {
                    // A null reply is dropped without any callback, so the listener then hears
                    // neither success nor error; an empty string is still delivered.
                    if (responseMessage != null) {
                        if (onListModelResponseListener != null)
                        {
                            onListModelResponseListener.onSuccess(responseMessage);
                        }
                    }
                }
                @Override
                public void onError(String errMessage) {
                    if (onListModelResponseListener != null)
                    {
                        onListModelResponseListener.onError(errMessage);
                    }
                }
            });
        }
    }
}
