package com.philips.connectivity.condor.core.request

/**
 * Why a Condor request failed; errorMessage is the text handed to a listener that has no other
 * detail. errorCode is the device's status code (StatusCode), null for a failure found on the phone.
 */
enum class Error(val errorMessage: String, val errorCode: Int? = null) {
    NOT_UNDERSTOOD("The request was not understood.", 1),
    OUT_OF_MEMORY("The device is out of memory.", 2),
    NO_SUCH_OPERATION("No such operation.", 3),
    NO_SUCH_PORT("No such port.", 4),
    NO_SUCH_PROPERTY("No such property.", 5),
    VERSION_NOT_SUPPORTED("Version not supported.", 6),
    NOT_IMPLEMENTED("Not implemented.", 7),
    NO_SUCH_PRODUCT("No such product.", 8),
    PROPERTY_ALREADY_EXISTS("Property already exists.", 9),
    NO_SUCH_METHOD("No such method.", 10),
    WRONG_PARAMETERS("Wrong parameters.", 11),
    INVALID_PARAMETER("Invalid parameter.", 12),
    NOT_SUBSCRIBED("Not subscribed.", 13),
    PROTOCOL_VIOLATION("Protocol violation.", 14),
    BUSY("The request queue is busy."),
    NO_TRANSPORT_AVAILABLE("No transport available."),
    NOT_AVAILABLE("Bluetooth is not available."),
    UNRECOVERABLE_CONNECTION("The connection can't be recovered."),
    TIMED_OUT("The request timed out."),
    UNKNOWN("Unknown error.")
}
