// Stand-in for the maker's consent access toolkit (CATK) server error body (the SDK is not served
// by any registry), parsed with Gson from an error response.
package com.philips.platform.catk.error;

public class ServerError {
    private int errorCode;
    private String description;

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
