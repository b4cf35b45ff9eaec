/*
 * Top-level upgrade config with one Mobile entry per platform under the iOS and android keys; only
 * the android entry has accessors here.
 */
package com.philips.cdp.ohc.pririren.upgrade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upgrade {
    @SerializedName("iOS")
    @Expose
    private Mobile iOS;

    public Mobile getAndroid() {
        return android;
    }

    public void setAndroid(Mobile android) {
        this.android = android;
    }

    @SerializedName("android")
    @Expose
    private Mobile android;

}
