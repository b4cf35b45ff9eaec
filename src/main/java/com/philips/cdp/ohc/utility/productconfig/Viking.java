/*
 * Gson model with two strings from the JSON keys "Default" and "Medium". Either stays null when
 * its key is missing, and each has a getter and setter.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class Viking {

    @SerializedName("Default")
    private String vikingDefault;

    @SerializedName("Medium")
    private String medium;

    public String getDefault() {
        return vikingDefault;
    }

    public String getMedium() {
        return medium;
    }

    public void setDefault(String vikingDefault) {
        this.vikingDefault = vikingDefault;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

}
