/*
 * Holds three lists of strings that Gson fills from the JSON keys adaptiveclean, adaptivegum and
 * adaptivewhite, each with a plain getter and setter. If a key is missing from the parsed JSON,
 * its field keeps its default, so the getter returns null rather than an empty list.
 */
package com.philips.cdp.ohc.pririren.productconfigutil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class Asins {

    @SerializedName("adaptiveclean")
    private List<String> adaptiveCleanList;

    @SerializedName("adaptivegum")
    private List<String> adaptiveGumList;

    @SerializedName("adaptivewhite")
    private List<String> adaptiveWhiteList;

    public List<String> getAdaptiveCleanList() {
        return adaptiveCleanList;
    }

    public List<String> getAdaptiveGumList() {
        return adaptiveGumList;
    }

    public List<String> getAdaptiveWhiteList() {
        return adaptiveWhiteList;
    }

    public void setAdaptiveCleanList(List<String> adaptiveCleanList) {
        this.adaptiveCleanList = adaptiveCleanList;
    }

    public void setAdaptiveGumList(List<String> adaptiveGumList) {
        this.adaptiveGumList = adaptiveGumList;
    }

    public void setAdaptiveWhiteList(List<String> adaptiveWhiteList) {
        this.adaptiveWhiteList = adaptiveWhiteList;
    }
}
