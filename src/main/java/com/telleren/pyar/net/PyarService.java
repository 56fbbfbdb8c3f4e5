/*
 * Retrofit endpoints that all return the raw response text. Every method takes the request path as
 * a parameter, so the caller supplies the whole path and the base URL comes from the Retrofit
 * instance.
 */
package com.telleren.pyar.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface PyarService {

    @POST("{path}")
    Call<String> sendDataToServerWithPath(@Path("path") String str);

    /**
     * encoded = true keeps the slashes of a multi-segment path such as /api/v1/items as written
     * instead of percent-encoding them; the map is sent as form fields.
     */
    @FormUrlEncoded
    @POST("{api}")
    Call<String> sendPostDataToServerWithParams(@Path(value = "api", encoded = true) String strEndUrl, @FieldMap Map<String, String> map);

    @POST("{path}")
    Call<String> sendDataToServerWithJsonObject(@Path("path") String strEndUrl, @Body RequestBody body);

    @Multipart
    @POST("{path}")
    Call<String> sendPostDataToServerWithMultiPartBody(@Path("path") String strEndUrl, @Part List<MultipartBody.Part> partList);

    @Multipart
    @POST("{path}")
    Call<String> uploadSelfiAttachment(@Path("path") String strEndUrl, @Part MultipartBody.Part part);

    /**
     * Sends the given RequestBody as a part named distribution, alongside the file parts.
     */
    @Multipart
    @POST("{path}")
    Call<String> sendPostDataToServerWithMultiPartBodyWithParams(@Path("path") String strEndUrl,
                                                                 @Part("distribution") RequestBody contact_id,
                                                                 @Part List<MultipartBody.Part> partList);

    @GET("{api}")
    Call<String> getReqResponse(@Path(value = "api", encoded = true) String strEndUrl);

    @GET("{api}")
    Call<String> getReqResponseWithParams(@Path(value = "api", encoded = true) String strEndUrl, @QueryMap Map<String, String> map);
}
