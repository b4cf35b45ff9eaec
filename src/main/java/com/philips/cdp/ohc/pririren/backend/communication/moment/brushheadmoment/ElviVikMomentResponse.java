/*
 * Holds the moments array that Gson fills from a brush-head moment response, read back through the
 * getter.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushheadmoment;

import com.google.gson.annotations.Expose;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;

public class ElviVikMomentResponse {
    @Expose
    private Moments[] moments;

    public Moments[] getMoments() {
        return moments;
    }
}
