/*
 * Moment subtype that adds a list of measurement groups, starting empty and exposed to Gson; the
 * getter hands back the field itself, not a copy.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public  class UserSettingsMoment extends Moments {

    @Expose
    public List<MeasurementGroup> measurementGroups = new ArrayList<MeasurementGroup>();


    public List<MeasurementGroup> getMeasurementGroups() {
        return measurementGroups;
    }
}
