/*
 * Data holder for one analysis result: a scrubbing result, an int pressure, an int sub-segment and
 * a brush orientation.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonAnalysisResult model class
 */
public class WatsonAnalysisResult {


    private WatsonSmResult smResult;
    /**
     * Pressure is an int, not the PressureResult enum.
     */
    private int Pressure;
    private int subSegment;
    /**
     * Nothing is checked or defaulted: unset objects stay null and ints stay 0.
     */
    private WatsonBrushOrientation watsonBrushOrientation;

    public int getPressure() {
        return Pressure;
    }
    public WatsonSmResult getSmResult() {
        return smResult;
    }

    public int getSubSegment() {
        return subSegment;
    }

    public WatsonBrushOrientation getWatsonBrushOrientation() {
        return watsonBrushOrientation;
    }



    public void setPressure(int pressure) {
        Pressure = pressure;
    }

    public void setSmResult(WatsonSmResult smResult) {
        this.smResult = smResult;
    }

    public void setSubSegment(int subSegment) {
        this.subSegment = subSegment;
    }

    public void setWatsonBrushOrientation(WatsonBrushOrientation watsonBrushOrientation) {
        this.watsonBrushOrientation = watsonBrushOrientation;
    }



}
