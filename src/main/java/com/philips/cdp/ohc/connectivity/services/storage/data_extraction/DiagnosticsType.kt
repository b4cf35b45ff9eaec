/*
 * Names the diagnostic readings. Each ordinal is the key for that reading in the extraction
 * results map.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

enum class DiagnosticsType {
    ERROR_VALUE_PERSISTENT,
    ERROR_VALUE_VOLATILE,
    INVALID_CHARGER_COUNT,
    PROXIMITY_VALUE,
    PRESSURE_SENSOR,
    DEBUG_INFORMATION,
    EXTERNAL_FLASH
}
