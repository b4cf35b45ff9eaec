/*
 * Holds the two upgrade prompt texts, one for the current version and one for the minimum version,
 * which Gson maps from JSON keys of the same names.
 */
package com.philips.cdp.ohc.pririren.upgrade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Messages {
    @SerializedName("currentVersionMessage")
    @Expose
    private String currentVersionMessage;
    @SerializedName("minimumVersionMessage")
    @Expose
    private String minimumVersionMessage;

    /**
     * Null when the JSON omits the key, since Gson leaves absent fields unset.
     */
    public String getCurrentVersionMessage() {
        return currentVersionMessage;
    }

    public String getMinimumVersionMessage() {
        return minimumVersionMessage;
    }

    public void setCurrentVersionMessage(String currentVersionMessage) {
        this.currentVersionMessage = currentVersionMessage;
    }

    public void setMinimumVersionMessage(String minimumVersionMessage) {
        this.minimumVersionMessage = minimumVersionMessage;
    }
}
