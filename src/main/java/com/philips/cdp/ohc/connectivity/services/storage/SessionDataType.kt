package com.philips.cdp.ohc.connectivity.services.storage

/**
 * Each entry carries an explicit id, so reordering entries leaves id unchanged.
 */
enum class SessionDataType(
    val id: Int
) {
    ROUTINE_SESSION(0),
    PRESSURE(1),
    TEMP(2),
    ACC_GYRO(3),
    BRUSH_ID(4),
    BRUSH_HEAD_REPLACEMENT_DATA(5),
    GYRO_COMPENSATION_DATA(6),
    DIAGNOSTICS(7),
    SESSION_SUMMARY(8),
    UNDEFINED(9);
}
