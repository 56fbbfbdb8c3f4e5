/*
 * Sends app requests asynchronously through a Retrofit service and reports each outcome to a
 * string listener. The caller passes a full URL, which is split into a base and a path. A service
 * is then built for that base, carrying the session token from the bundle, and the request kind is
 * chosen by which payload arguments are non-null. Network availability is checked first, so an
 * offline call ends at once with NO_NETWORK. Every answer reaches the listener by the same rule:
 * 200 or 204 gives onSuccess with the body, other codes give onError with the error-body text, and
 * transport failures give onError with the exception message.
 */
package com.telleren.pyar.net;

import android.content.Context;
import android.os.Bundle;

import com.telleren.pyar.models.common.ServerUrlModel;
import com.telleren.pyar.models.common.interfaces.OnStringResponseListener;
import com.telleren.pyar.util.common.Utilities;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the context only to read the session and check connectivity, so one instance carries one
 * session token.
 */
class HttpClientRetrofit {

    private Context mContext;
    private final ServiceUtility mServiceUtility;
    /**
     * Headers for each request. The SVT value is copied here once, in the constructor, and the
     * interceptor reads this copy, so a token that changes later is only sent by a newly created
     * client.
     */
    private Bundle bundle;

    HttpClientRetrofit(Context context) {
        mContext = context;
        mServiceUtility = new ServiceUtility();
        bundle = new Bundle();
        bundle.putString(ServerUtilities.HEADER_SVT_KEY,new SessionManager(mContext).getSessionSVT());
    }

    /**
     * Entry point for requests that may carry a form map, a JSON object or several file parts; for
     * POST, postService picks which one is sent. For GET only the map is used, as query
     * parameters. When networkConstants is null nothing is sent and the listener is never called.
     */
    void getClient(NetworkConstants networkConstants,
                   String strApiEndUrl,
                   JSONObject jsonObjectModel,
                   List<MultipartBody.Part> partList,
                   Map<String, String> map,
                   OnStringResponseListener onStringResponseListener) {

        if (Utilities.checkInternetConnection(mContext)) {
            if (networkConstants == NetworkConstants.POST) {
                postService(strApiEndUrl, map, jsonObjectModel, partList, onStringResponseListener);
            } else if (networkConstants == NetworkConstants.GET) {
                getService(strApiEndUrl, map, onStringResponseListener);
            }
        } else {
            // The listener is optional here and in every callback; with none, results are dropped.
            // The connectivity check runs before any URL parsing, so an offline call never reaches
            // the service.
            if (onStringResponseListener != null) {
                onStringResponseListener.onError(ConstantVariables.NetwWorkConstants.NO_NETWORK.name());
            }
        }
    }

    /**
     * Same dispatch as getClient, except that POST sends the one file part through
     * postSingleFileService; GET behaves exactly as in getClient.
     */
    void getSingleFileClient(NetworkConstants networkConstants,
                             String strApiEndUrl,
                             JSONObject jsonObjectModel,
                             MultipartBody.Part part,
                             Map<String, String> map,
                             OnStringResponseListener onStringResponseListener) {

        if (Utilities.checkInternetConnection(mContext)) {
            if (networkConstants == NetworkConstants.POST) {
                postSingleFileService(strApiEndUrl, map, part, onStringResponseListener);
            } else if (networkConstants == NetworkConstants.GET) {
                getService(strApiEndUrl, map, onStringResponseListener);
            }
        } else {
            if (onStringResponseListener != null) {
                onStringResponseListener.onError(ConstantVariables.NetwWorkConstants.NO_NETWORK.name());
            }
        }
    }

    private void getService(String strApiEndUrl,
                            Map<String, String> map,
                            OnStringResponseListener onStringResponseListener) {
        // When the URL cannot be parsed the model is null, nothing is sent and the listener is
        // never called.
        ServerUrlModel model = ServiceUtility.getServerUrlModel(strApiEndUrl);

        if (!Utilities.isStringNullOrEmpty(strApiEndUrl) && model != null) {
            if (map != null) {
                // A new Retrofit and OkHttp client are built for every request, since getService
                // builds them from the base URL each time.
                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .getReqResponseWithParams(model.getEndUrl(), map)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    // Retrofit gives no body for 204, so onSuccess then receives
                                    // null. A 201 or any other unlisted 2xx goes to onError, and
                                    // because Retrofit attaches no error body to such responses,
                                    // getErrorText returns "" for them.
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // t.getMessage() can be null, e.g. for an exception created
                                // without a message, so listeners must accept a null error text.
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            } else {
                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .getReqResponse(model.getEndUrl())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            }
        }
    }

    private void postService(String strApiEndUrl,
                             Map<String, String> map,
                             JSONObject mJsonObjectModel,
                             List<MultipartBody.Part> partList,
                             OnStringResponseListener onStringResponseListener) {


        ServerUrlModel model = ServiceUtility.getServerUrlModel(strApiEndUrl);
        if (!Utilities.isStringNullOrEmpty(strApiEndUrl) && model != null) {

            // The payload arguments are tried in a fixed order (map, then JSON, then parts) and
            // only the first non-null one is sent; e.g. a map plus a JSON object posts only the
            // form fields.
            if (map != null) {
                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .sendPostDataToServerWithParams(model.getEndUrl(), map)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            } else if (mJsonObjectModel != null) {

                // The JSON text goes out as UTF-8 bytes typed application/json, bypassing Gson, so
                // the server gets exactly what JSONObject.toString() renders.
                RequestBody requestBody = null;
                try {
                    requestBody = RequestBody.create(MediaType.parse("application/json"), mJsonObjectModel.toString().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .sendDataToServerWithJsonObject(model.getEndUrl(), requestBody)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            } else if (partList != null) {
                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .sendPostDataToServerWithMultiPartBody(model.getEndUrl(), partList)
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            } else {
                // With no payload at all, a POST with an empty body is sent to the path alone.
                mServiceUtility.getService(model.getBaseUrl(),bundle)
                        .sendDataToServerWithPath(model.getEndUrl())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (onStringResponseListener != null) {
                                    if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                        onStringResponseListener.onSuccess(response.body());
                                    } else {
                                        onStringResponseListener.onError(getErrorText(response));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (onStringResponseListener != null) {
                                    onStringResponseListener.onError(t.getMessage());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Posts one multipart file. A null part, like an unparsable URL, means nothing is sent and the
     * listener is never called.
     */
    private void postSingleFileService(String strApiEndUrl,
                                       Map<String, String> map,
                                       MultipartBody.Part part,
                                       OnStringResponseListener onStringResponseListener) {
        ServerUrlModel model = ServiceUtility.getServerUrlModel(strApiEndUrl);


        if (part != null && model != null) {
            mServiceUtility.getService(model.getBaseUrl(),bundle)
                    .uploadSelfiAttachment(model.getEndUrl(), part)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (onStringResponseListener != null) {
                                if (response.code() == StatusCode.OK || response.code() == StatusCode.NO_CONTENT) {
                                    onStringResponseListener.onSuccess(response.body());
                                } else {
                                    onStringResponseListener.onError(getErrorText(response));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (onStringResponseListener != null) {
                                onStringResponseListener.onError(t.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * The text of the error body; "" when there is none or it cannot be read.
     */
    private static String getErrorText(Response<String> response) {
        // Reading the error body consumes it, which is why each callback calls this only once per
        // response. An IOException while reading becomes "", so the listener gets a non-null text
        // on this path.
        try {
            return response.errorBody() != null ? response.errorBody().string() : "";
        } catch (IOException e) {
            return "";
        }
    }

}
