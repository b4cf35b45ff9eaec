/*
 * Gson model holding one string read from the JSON key "Default", with getter and setter.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class Osaka {

    @SerializedName("Default")
    private String osakaDefault;

    public String getDefault() {
        return osakaDefault;
    }

    public void setDefault(String osakaDefault) {
        this.osakaDefault = osakaDefault;
    }

}
