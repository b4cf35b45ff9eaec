package com.philips.cdp.ohc.pririren.utils

/**
 * The date helpers that callers name DateTimeUtils stand in [WeekDateHelper].
 */
typealias DateTimeUtils = WeekDateHelper
