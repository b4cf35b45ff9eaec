package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

/**
 * The user profile; only the user id is read.
 */
public class UserIdResponse {
    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
