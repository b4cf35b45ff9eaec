/*
 * Carries the minimum OS version as a string, exactly as the JSON gives it.
 */
package com.philips.cdp.ohc.pririren.upgrade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Requirements {
    @SerializedName("minimumOSVersion")
    @Expose
    private String minimumOSVersion;

    public String getMinimumOSVersion() {
        return minimumOSVersion;
    }

    public void setMinimumOSVersion(String minimumOSVersion) {
        this.minimumOSVersion = minimumOSVersion;
    }
}
