/*
 * Gson fills xianDefault from the JSON key "Default"; getDefault returns null when that key is
 * absent.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class Xian {

    @SerializedName("Default")
    private String xianDefault;

    public String getDefault() {
        return xianDefault;
    }

    public void setDefault(String xianDefault) {
        this.xianDefault = xianDefault;
    }

}
