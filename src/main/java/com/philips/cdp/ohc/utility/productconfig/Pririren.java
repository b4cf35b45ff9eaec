/*
 * Gson model mapping the JSON key "Default" to a single string, exposed through a getter and
 * setter.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class Pririren {
    @SerializedName("Default")
    private String pririrenDefault;

    public String getDefault() {
        return pririrenDefault;
    }

    public void setDefault(String pririrenDefault) {
        this.pririrenDefault = pririrenDefault;
    }

}
