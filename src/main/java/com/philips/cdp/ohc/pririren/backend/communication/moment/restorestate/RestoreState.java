/*
 * Lists the steps of a restore as enum constants, from user settings through brushings, insights
 * and likes, ending with a completed constant.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate;

public enum RestoreState {
    RESTORE_STATE_USER_SETTINGS,
    RESTORE_STATE_BRUSHING_BASELINE,
    RESTORE_STATE_BRUSHINGS,
    RESTORE_STATE_FLOSS,
    RESTORE_STATE_RINSE,
    RESTORE_STATE_INSURANCE,
    RESTORE_STATE_BRUSH_HEAD,
    RESTORE_STATE_INSIGHT_GENERIC,
    RESTORE_STATE_INSIGHT_WEEKLY,
    RESTORE_STATE_INSIGHT_SESSION_MAP,
    RESTORE_STATE_INSIGHT_WEEKLY_BRUHSING_SUMMARY_MAP,
    RESTORE_STATE_CONTENTFUL_LIKE,
    /**
     * Declared last; moving any constant changes the ordinals of the constants after it.
     */
    RESTORE_STATE_COMPLETED
}
