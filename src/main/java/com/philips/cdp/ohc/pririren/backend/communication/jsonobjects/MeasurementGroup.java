/*
 * Gson-mapped node holding detail pairs, measurements and nested groups of its own type, so groups
 * can form a tree.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects;

import com.google.gson.annotations.Expose;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.Measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementGroup {

    /**
     * Starts as an empty list; the other two lists stay null until they are set or filled by Gson.
     */
    @Expose
    public List<Detail> details = new ArrayList<Detail>();

    @Expose
    public List<Measurement> measurements;

    @Expose
    public List<MeasurementGroup> measurementGroups;
}
