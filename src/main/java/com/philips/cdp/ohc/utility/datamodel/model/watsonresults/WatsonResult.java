/*
 * Carries one WatsonResult record: a long timestamp and four int values, each set and read through
 * its own accessor. Nothing checks ranges or ties the fields together, and no constructor sets
 * them, so any field that is never set reads as 0.
 */
package com.philips.cdp.ohc.utility.datamodel.model.watsonresults;

public class WatsonResult {

    private long timestamp;
    private int subSegment;
    private int guidedSegment;
    private int pressure;
    private int scrubbing;

    public int getGuidedSegment() {
        return guidedSegment;
    }

    public int getPressure() {
        return pressure;
    }

    public int getScrubbing() {
        return scrubbing;
    }

    public int getSubSegment() {
        return subSegment;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setGuidedSegment(int guidedSegment) {
        this.guidedSegment = guidedSegment;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setScrubbing(int scrubbing) {
        this.scrubbing = scrubbing;
    }

    public void setSubSegment(int subSegment) {
        this.subSegment = subSegment;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
