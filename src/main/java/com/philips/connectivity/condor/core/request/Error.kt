package com.philips.connectivity.condor.core.request

/**
 * Why a Condor request failed; errorMessage is the text handed to a listener that has no other
 * detail.
 */
enum class Error(val errorMessage: String) {
    NOT_UNDERSTOOD("The request was not understood."),
    OUT_OF_MEMORY("The device is out of memory."),
    NO_SUCH_OPERATION("No such operation."),
    NO_SUCH_PORT("No such port."),
    NO_SUCH_PROPERTY("No such property."),
    VERSION_NOT_SUPPORTED("Version not supported."),
    NOT_IMPLEMENTED("Not implemented."),
    NO_SUCH_PRODUCT("No such product."),
    PROPERTY_ALREADY_EXISTS("Property already exists."),
    NO_SUCH_METHOD("No such method."),
    WRONG_PARAMETERS("Wrong parameters."),
    INVALID_PARAMETER("Invalid parameter."),
    NOT_SUBSCRIBED("Not subscribed."),
    PROTOCOL_VIOLATION("Protocol violation."),
    BUSY("The request queue is busy."),
    NO_TRANSPORT_AVAILABLE("No transport available."),
    NOT_AVAILABLE("Bluetooth is not available."),
    UNRECOVERABLE_CONNECTION("The connection can't be recovered."),
    TIMED_OUT("The request timed out."),
    UNKNOWN("Unknown error.")
}
