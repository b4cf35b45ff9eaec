/*
 * Groups the shared Watson values: six segments, seventeen sub-segments, the int session type
 * codes, two pressure results and default numeric settings.
 */
package com.philips.cdp.ohc.watson.model;

/**
 * Interface containing the enums.
 */
public interface WatsonAnalysisConstants {

    enum WatsonSegment {
        UPPER_RIGHT, UPPER_FRONT, UPPER_LEFT, LOWER_RIGHT, LOWER_FRONT, LOWER_LEFT
    }

    /**
     * UNDEFINED is ordinal 0, so the named sub-segments start at 1: six outer, six inner and four
     * chewing.
     */
    enum WatsonSubSegment {
        UNDEFINED, UPPERRIGHT_OUTER, UPPERFRONT_OUTER, UPPERLEFT_OUTER,
        LOWERLEFT_OUTER, LOWERFRONT_OUTER, LOWERRIGHT_OUTER,
        UPPERRIGHT_INNER, UPPERFRONT_INNER, UPPERLEFT_INNER,
        LOWERLEFT_INNER, LOWERFRONT_INNER, LOWERRIGHT_INNER,
        UPPERRIGHT_CHEWING, UPPERLEFT_CHEWING, LOWERLEFT_CHEWING,
        LOWERRIGHT_CHEWING
    }


    /**
     * Plain int codes, not an enum, so they fit int parameters such as startCalibration's.
     */
    public interface SessionType {
        public static final int LIVE_SESSION = 1;
        public static final int STORED_SESSION = 2;
    }

    /**
     * Named after the KGyro, KAcc, DeltaTime and threshold fields of WatsonLibraryConfig.
     */
    public static final double DEFAULT_KGYRO = 0.0005833333333333334;
    public static final double DEFAULT_KACC = 0.0023936400000000003;
    public static final double DEFAULT_DELTATIME = 0.031512605042016806;
    public static final double DEFAULT_THRESHHOLD = 0.5;
    public static final double DEFAULT_SCRUBBING_POSTPROCESSING_TIME = 1.0;

    public enum PressureResult {
        WATSON_PRESSURE_GOOD,
        WATSON_PRESSURE_HIGH;
    }

}
