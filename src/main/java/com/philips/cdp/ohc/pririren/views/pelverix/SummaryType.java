package com.philips.cdp.ohc.pririren.views.pelverix;

/**
 * Selects which segment set and base drawables SummaryPelveRixView shows.
 */
public enum SummaryType {
    COVERAGE,
    SCRUBBING,
    PRESSURE
}
