package com.philips.cdp.ohc.utility.datamodel.model.utils

/**
 * How the coverage of a set of sessions rates: DEFAULT when none of them has motion data to rate.
 */
enum class SessionsCoverageType {
    DEFAULT,
    GOOD,
    BAD
}
