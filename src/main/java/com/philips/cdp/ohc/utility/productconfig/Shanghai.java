/*
 * Gson model mapping the JSON key "Default" to one string, with matching getter and setter.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class Shanghai {
    @SerializedName("Default")
    private String shanghaiDefault;

    public String getDefault() {
        return shanghaiDefault;
    }

    public void setDefault(String shanghaiDefault) {
        this.shanghaiDefault = shanghaiDefault;
    }

}
