package com.philips.cdp.digitalcare.faq.model;

import com.google.gson.annotations.SerializedName;

/**
 * The type and address of one FAQ search record, as the search response gives them.
 */
public class DCFAQAttributes {
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
