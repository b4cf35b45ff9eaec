/*
 * Carries the three average scores of one day group as floats, filled through the setters in the
 * query's column order of location, scrubbing and pressure, and read back by callers through the
 * getters.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores;

/**
 * Holds the three per-day averages from getAvgPelveRixScoreUsingRawQuery. Each value is 0 until
 * set.
 */
public class PelveRixScoresAvg {

    /**
     * The container casts each AVG result to float before setting it here.
     */
    private float avgLocationScore;
    private float avgScrubbingScore;
    private float avgPressureScore;

    public PelveRixScoresAvg() {

    }


    public float getAvgLocationScore() {
        return avgLocationScore;
    }

    public float getAvgPressureScore() {
        return avgPressureScore;
    }

    public float getAvgScrubbingScore() {
        return avgScrubbingScore;
    }


    public void setAvgLocationScore(float avgLocationScore) {
        this.avgLocationScore = avgLocationScore;
    }

    public void setAvgPressureScore(float avgPressureScore) {
        this.avgPressureScore = avgPressureScore;
    }

    public void setAvgScrubbingScore(float avgScrubbingScore) {
        this.avgScrubbingScore = avgScrubbingScore;
    }

}
