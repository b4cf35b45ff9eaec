/*
 * Extends the user-settings moment with a list of measurements, which starts as an empty list
 * rather than null.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.google.gson.annotations.Expose;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.UserSettingsMoment;

import java.util.ArrayList;
import java.util.List;

public class BrushingMoment extends UserSettingsMoment {

    @Expose
    public List<Measurement> measurements = new ArrayList<Measurement>();
}
