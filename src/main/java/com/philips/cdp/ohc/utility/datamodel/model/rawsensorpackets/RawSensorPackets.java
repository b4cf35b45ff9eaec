/*
 * Holds one raw sensor packet in the shape Gson writes into the RawSensorData JSON blob. Field
 * names become JSON keys, so renaming a field stops older stored rows from filling it, and
 * rawSensorData is written as a JSON array of numbers.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets;

import com.philips.cdp.ohc.watson.model.WatsonSensorData;

public class RawSensorPackets {

    private int imutemp;
    private byte[] rawSensorData;
    private int sampleCount;
    /**
     * This field is package-private, unlike the others, but Gson serialises it all the same.
     */
    WatsonSensorData sensorData;
    private int traceMode;



    public int getImutemp() {
        return imutemp;
    }

    public void setImutemp(int imutemp) {
        this.imutemp = imutemp;
    }

    public byte[] getRawSensorData() {
        return rawSensorData;
    }

    public void setRawSensorData(byte[] rawSensorData) {
        this.rawSensorData = rawSensorData;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }


    public WatsonSensorData getSensorData() {
        return sensorData;
    }

    public void setSensorData(WatsonSensorData sensorData) {
        this.sensorData = sensorData;
    }

    public int getTraceMode() {
        return traceMode;
    }

    public void setTraceMode(int traceMode) {
        this.traceMode = traceMode;
    }
}
