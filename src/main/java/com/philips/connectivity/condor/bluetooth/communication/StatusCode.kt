package com.philips.connectivity.condor.bluetooth.communication

/**
 * The status byte that opens a Condor response payload; NoError marks success.
 */
enum class StatusCode(val value: Byte) {
    NoError(0),
    NotUnderstood(1),
    OutOfMemory(2),
    NoSuchOperation(3),
    NoSuchPort(4),
    NoSuchProperty(5),
    VersionNotSupported(6),
    NotImplemented(7),
    NoSuchProduct(8),
    PropertyAlreadyExists(9),
    NoSuchMethod(10),
    WrongParameters(11),
    InvalidParameter(12),
    NotSubscribed(13),
    ProtocolViolation(14),
    Unknown(-1);

    companion object {
        /** A byte that names no status gives Unknown. */
        fun fromByte(value: Byte): StatusCode = values().firstOrNull { it.value == value } ?: Unknown
    }
}
