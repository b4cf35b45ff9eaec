package com.philips.cdp.ohc.watson.model;

/**
 * GyroCompensationData model class: the handle's gyro offsets per axis and the temperature they
 * were measured at.
 */
public class GyroCompensationData {
    private short gx;
    private short gy;
    private short gz;
    private double temperature;

    public short getGx() {
        return gx;
    }

    public void setGx(short gx) {
        this.gx = gx;
    }

    public short getGy() {
        return gy;
    }

    public void setGy(short gy) {
        this.gy = gy;
    }

    public short getGz() {
        return gz;
    }

    public void setGz(short gz) {
        this.gz = gz;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
