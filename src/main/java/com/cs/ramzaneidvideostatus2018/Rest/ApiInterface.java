/*
 * Declares a Retrofit service with two methods, each of which POSTs a form-encoded category field
 * to the same endpoint and sends a key header.
 */
package com.cs.ramzaneidvideostatus2018.Rest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("God/allvideo_status.php")
    Call<Object> getVdo(@Field("category") String category, @Header("key") String key);

    /**
     * This method uses the same path, field and header as getVdo, so both methods build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("God/allvideo_status.php")
    Call<Object> getVdo2(@Field("category") String category, @Header("key") String key);
}
