package com.philips.cdp.ohc.watson.model;

/**
 * WatsonState model class: the calibration state handed to the analysis library and back.
 */
public class WatsonState {
    private String version;
    private byte[] data;
    private int size;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
