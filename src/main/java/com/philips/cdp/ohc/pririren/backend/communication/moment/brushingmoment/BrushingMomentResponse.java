/*
 * Carries the brushing moments array from a backend response, returned by the getter exactly as
 * stored.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.google.gson.annotations.Expose;

public class BrushingMomentResponse {
    @Expose
    private BrushingMoment [] moments;

    public BrushingMoment [] getMoments() {
        return moments;
    }

}
