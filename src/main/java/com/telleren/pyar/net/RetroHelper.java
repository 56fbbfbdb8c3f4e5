/*
 * Builds a Retrofit instance for one base URL, whose OkHttp client adds the app's fixed headers
 * and the session token to every request. Responses are converted to String first, with a Gson
 * converter that understands Model interface values as a fallback.
 */
package com.telleren.pyar.net;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telleren.pyar.models.common.interfaces.Model;
import com.telleren.pyar.util.common.serverconstants.ServerUtilities;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

class RetroHelper {

    static Retrofit getStringAdapter(String baseUrl,Bundle bundle) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Model.class, new InterfaceAdapter<>())
                .create();

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(280, TimeUnit.SECONDS)
                .writeTimeout(280, TimeUnit.SECONDS)
                .readTimeout(280, TimeUnit.SECONDS)
                .build();

        // setting the headers
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                // header() replaces any header of the same name already on the request rather than
                // adding a second one.
                Request.Builder requestBuilder = original.newBuilder()
                        .header(ServerUtilities.HEADER_VERSION_KEY, ServerUtilities.HEADER_VERSION_KEY_VALUE)
                        .header(ServerUtilities.HEADER_PSK_KEY, ServerUtilities.HEADER_PSK_KEY_VALUE)
                        .header(ServerUtilities.HEADER_PSK_APPT, ServerUtilities.HEADER_PSK_APPT_VALUE);

                if (bundle != null) {
                    // The token is read from the bundle on each request and falls back to "" when
                    // the key is absent; with no bundle the header is left off.
                    requestBuilder.header(ServerUtilities.HEADER_SVT_KEY, bundle.getString(ServerUtilities.HEADER_SVT_KEY, ""));
                }

                Request request = requestBuilder.method(original.method(), original.body()).build();

                return chain.proceed(request);
            }
        });


        return new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

}
