package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

// =============================================================================
// ENUMS
// =============================================================================

enum class DonutType { MOUTH_MAP, FREQUENCY, TIME, PRESSURE, SCRUBBING }
