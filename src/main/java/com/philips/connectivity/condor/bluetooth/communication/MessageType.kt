package com.philips.connectivity.condor.bluetooth.communication

/**
 * The type byte of a Condor frame.
 */
enum class MessageType(val value: Byte) {
    InitializeRequest(1),
    InitializeResponse(2),
    PutPropsRequest(3),
    GetPropsRequest(4),
    SubscribeRequest(5),
    UnsubscribeRequest(6),
    GenericResponse(7),
    ChangeIndicationRequest(8),
    ChangeIndicationResponse(9);

    companion object {
        /** Null for a byte that names no type. */
        fun fromByte(value: Byte): MessageType? = values().firstOrNull { it.value == value }
    }
}
