/*
 * Settings passed to setLibraryConfig: a delta time, the KAcc and KGyro factors, a post-processing
 * threshold, a scrubbing post-processing window in seconds and the session type, all plain fields
 * with accessors.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * WatsonLibraryConfig model class
 */
public class WatsonLibraryConfig {
    /**
     * Unset fields stay 0.0; the DEFAULT_ constants in WatsonAnalysisConstants are not applied
     * here.
     */
    private double DeltaTime;
    private double KAcc;
    private double KGyro;
    private double PostProcessingThreshold;
    private double ScrubbingPostProcessingTimeWindowSec;
    /**
     * An unset session type stays 0, which matches neither SessionType code, 1 or 2.
     */
    private int SessionType;


    public double getDeltaTime() {
        return DeltaTime;
    }

    public double getKAcc() {
        return KAcc;
    }

    public double getKGyro() {
        return KGyro;
    }

    public double getPostProcessingThreshold() {
        return PostProcessingThreshold;
    }

    public double getScrubbingPostProcessingTimeWindowSec() {
        return ScrubbingPostProcessingTimeWindowSec;
    }

    public int getSessionType() {
        return SessionType;
    }

    public void setDeltaTime(double deltaTime) {
        DeltaTime = deltaTime;
    }

    public void setKAcc(double KAcc) {
        this.KAcc = KAcc;
    }

    public void setKGyro(double KGyro) {
        this.KGyro = KGyro;
    }

    public void setPostProcessingThreshold(double postProcessingThreshold) {
        PostProcessingThreshold = postProcessingThreshold;
    }

    public void setScrubbingPostProcessingTimeWindowSec(double scrubbingPostProcessingTimeWindowSec) {
        ScrubbingPostProcessingTimeWindowSec = scrubbingPostProcessingTimeWindowSec;
    }

    public void setSessionType(int sessionType) {
        SessionType = sessionType;
    }
}
