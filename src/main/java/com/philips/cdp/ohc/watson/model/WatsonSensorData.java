/*
 * Plain holder for one sample. Fields start at zero and are filled one by one through setters,
 * with no checks or unit conversion, so a reader sees whatever was last stored.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonSensorData model class: one motion sample of the handle (time in ms, gyro, accelerometer
 * and magnetometer axes, the two pressure values and the IMU temperature).
 */
public class WatsonSensorData {
    private long time;
    /**
     * The axes are Java shorts limited to -32768..32767, and each setter takes a short. A caller
     * holding an int must narrow it first, which wraps out-of-range values; for example, 40000
     * becomes -25536.
     */
    private short gyroX;
    private short gyroY;
    private short gyroZ;
    private short accX;
    private short accY;
    private short accZ;
    private short magnetoX;
    private short magnetoY;
    private short magnetoZ;
    /**
     * The pressures and the temperature are ints, unlike the axes, so they can hold values beyond
     * the 16-bit range.
     */
    private int pressure1;
    private int pressure2;
    private int temperature;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public short getGyroX() {
        return gyroX;
    }

    public void setGyroX(short gyroX) {
        this.gyroX = gyroX;
    }

    public short getGyroY() {
        return gyroY;
    }

    public void setGyroY(short gyroY) {
        this.gyroY = gyroY;
    }

    public short getGyroZ() {
        return gyroZ;
    }

    public void setGyroZ(short gyroZ) {
        this.gyroZ = gyroZ;
    }

    public short getAccX() {
        return accX;
    }

    public void setAccX(short accX) {
        this.accX = accX;
    }

    public short getAccY() {
        return accY;
    }

    public void setAccY(short accY) {
        this.accY = accY;
    }

    public short getAccZ() {
        return accZ;
    }

    public void setAccZ(short accZ) {
        this.accZ = accZ;
    }

    public short getMagnetoX() {
        return magnetoX;
    }

    public void setMagnetoX(short magnetoX) {
        this.magnetoX = magnetoX;
    }

    public short getMagnetoY() {
        return magnetoY;
    }

    public void setMagnetoY(short magnetoY) {
        this.magnetoY = magnetoY;
    }

    public short getMagnetoZ() {
        return magnetoZ;
    }

    public void setMagnetoZ(short magnetoZ) {
        this.magnetoZ = magnetoZ;
    }

    public int getPressure1() {
        return pressure1;
    }

    public void setPressure1(int pressure1) {
        this.pressure1 = pressure1;
    }

    public int getPressure2() {
        return pressure2;
    }

    public void setPressure2(int pressure2) {
        this.pressure2 = pressure2;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
