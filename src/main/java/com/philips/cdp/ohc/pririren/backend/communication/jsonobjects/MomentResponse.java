/*
 * Gson-mapped holder for an array of moments, read and replaced through a plain getter and setter.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects;

import com.google.gson.annotations.Expose;

public class MomentResponse {

    /**
     * Stays null until it is set or filled by Gson.
     */
    @Expose
    private Moments[] moments;

    public Moments[] getMoments() {
        return moments;
    }

    public void setMoments(Moments[] moments) {
        this.moments = moments;
    }
}
