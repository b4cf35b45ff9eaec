/*
 * Carries a correction model for gx, gy and gz, each as a T0 and T1 value, together with a valid
 * temperature range, a validity flag and a timestamp. It is a plain holder that
 * getCorrectionModelString takes as its only argument.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonCorrectionModel Model class.
 */
public class WatsonCorrectionModel {
    /**
     * The unit of timeStamp is not set anywhere here.
     */
    private long timeStamp;
    private double gxT0;
    private double gxT1;
    private double gyT0;
    private double gyT1;
    private double gzT0;
    private double gzT1;
    private double validTempMax;
    /**
     * Nothing enforces validTempMin <= validTempMax; the setters store what they are given.
     */
    private double validTempMin;
    /**
     * Stays false until setModelValid(true); the numeric fields stay 0 until set.
     */
    private boolean modelValid;
    public double getGxT0() {
        return gxT0;
    }

    public double getGxT1() {
        return gxT1;
    }

    public double getGyT0() {
        return gyT0;
    }

    public double getGyT1() {
        return gyT1;
    }

    public double getGzT0() {
        return gzT0;
    }

    public double getGzT1() {
        return gzT1;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getValidTempMax() {
        return validTempMax;
    }

    public double getValidTempMin() {
        return validTempMin;
    }

    public boolean isModelValid() {
        return modelValid;
    }

    public void setGxT0(double gxT0) {
        this.gxT0 = gxT0;
    }

    public void setGxT1(double gxT1) {
        this.gxT1 = gxT1;
    }

    public void setGyT0(double gyT0) {
        this.gyT0 = gyT0;
    }

    public void setGyT1(double gyT1) {
        this.gyT1 = gyT1;
    }

    public void setGzT0(double gzT0) {
        this.gzT0 = gzT0;
    }

    public void setGzT1(double gzT1) {
        this.gzT1 = gzT1;
    }

    public void setModelValid(boolean modelValid) {
        this.modelValid = modelValid;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValidTempMax(double validTempMax) {
        this.validTempMax = validTempMax;
    }

    public void setValidTempMin(double validTempMin) {
        this.validTempMin = validTempMin;
    }
}
