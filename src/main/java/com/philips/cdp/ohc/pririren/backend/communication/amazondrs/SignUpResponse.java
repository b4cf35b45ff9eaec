package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens answered by the token endpoint, both for an authorization code (registration) and for a
 * refresh token.
 */
public class SignUpResponse {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
