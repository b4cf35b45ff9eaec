/*
 * Holds a scrubbing result: an energy level, a scrubbing percentage, a detected flag and a
 * post-processed flag. WatsonAnalysisResult keeps one as its smResult.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonSmResult Model Class.
 */
public class WatsonSmResult {
    private double EnergyLevel;
    /**
     * No range is enforced; the setter stores any double.
     */
    private double ScrubbingPercentage;
    private boolean ScrubbingDetected;
    /**
     * Both flags default to false until set.
     */
    private boolean ScrubbingPostProcessed;

    public double getEnergyLevel() {
        return EnergyLevel;
    }

    public double getScrubbingPercentage() {
        return ScrubbingPercentage;
    }

    public boolean isScrubbingDetected() {
        return ScrubbingDetected;
    }

    public boolean isScrubbingPostProcessed() {
        return ScrubbingPostProcessed;
    }

    public void setEnergyLevel(double energyLevel) {
        EnergyLevel = energyLevel;
    }

    public void setScrubbingDetected(boolean scrubbingDetected) {
        ScrubbingDetected = scrubbingDetected;
    }

    public void setScrubbingPercentage(double scrubbingPercentage) {
        ScrubbingPercentage = scrubbingPercentage;
    }

    public void setScrubbingPostProcessed(boolean scrubbingPostProcessed) {
        ScrubbingPostProcessed = scrubbingPostProcessed;
    }

}
