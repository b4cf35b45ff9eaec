/*
 * Retrofit GET of the user profile, authorized by the access token, decoding into UserIdResponse.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface DrsUserIdInterface {

    @GET("/user/profile")
    Call<UserIdResponse> userId(@Header("Authorization") String accessToken);
}
