/*
 * Kinds of data one extraction run can fetch; DIAGNOSTICS_SERVICE and CUMULATIVE_MOTOR_RUNTIME
 * have dedicated extractors, every other value goes to the session extractor.
 */
package com.philips.cdp.ohc.connectivity.services.storage.data_extraction

enum class DataExtractionType {
    ROUTINE_SESSION,
    PRESSURE,
    TEMP,
    ACC_GYRO,
    BRUSH_ID,
    BRUSH_HEAD_REPLACEMENT_DATA,
    GYRO_COMPENSATION_DATA,
    DIAGNOSTICS,
    SESSION_SUMMARY,
    BATTERY,
    CUMULATIVE_MOTOR_RUNTIME,
    DIAGNOSTICS_SERVICE,
    BRUSHING_MOMENT,
    BRUSH_HEAD_MOMENT
}
