/*
 * One measured value of a brushing moment, given as a type, a unit and a number.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.google.gson.annotations.Expose;

public class Measurement {

    @Expose
    public String type;
    @Expose
    public String unit;
    @Expose
    public double value;
}
