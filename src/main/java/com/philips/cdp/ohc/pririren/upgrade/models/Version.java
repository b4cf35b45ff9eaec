/*
 * Holds the current and minimum app version strings from the upgrade config. They are stored as
 * raw strings, with no parsing or comparison in this class.
 */
package com.philips.cdp.ohc.pririren.upgrade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName("currentVersion")
    @Expose
    private String currentVersion;
    @SerializedName("minimumVersion")
    @Expose
    private String minimumVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

}
