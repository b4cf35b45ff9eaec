/*
 * Holds a brush orientation as a rotation matrix plus pitch, roll and yaw, with plain accessors.
 * Nothing keeps the angles and the matrix in step with each other.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonBrushOrientation model.
 */

public class WatsonBrushOrientation {
    private double[][] rotationMatrix;
    private double pitch;
    private double roll;
    private double yaw;

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    /**
     * Returns the stored array itself, so a caller's changes show here too.
     */
    public double[][] getRotationMatrix() {
        return rotationMatrix;
    }

    public double getYaw() {
        return yaw;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public void setRotationMatrix(double[][] rotationMatrix) {
        this.rotationMatrix = rotationMatrix;
    }

    public void setYaw(double yaw) {
        this.yaw = yaw;
    }
}
