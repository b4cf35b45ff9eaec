/*
 * Translates a protocol status code into the app's request error enum through a fixed lookup
 * table. Any code the table lacks falls back to UNKNOWN, so a status code added later maps to
 * UNKNOWN until it gets an entry here.
 */
package app.condor

import com.philips.connectivity.condor.bluetooth.communication.StatusCode
import com.philips.connectivity.condor.core.request.Error as CondorError

object StatusCodeMapper {

    fun toError(statusCode: StatusCode): CondorError =
        statusCodeToError[statusCode] ?: CondorError.UNKNOWN

    /**
     * The map is filled when the object is initialized, before toError can run, so declaring it
     * below toError does no harm. The Unknown entry gives the same result as the fallback in
     * toError.
     */
    private val statusCodeToError = mapOf(
        StatusCode.NotUnderstood to CondorError.NOT_UNDERSTOOD,
        StatusCode.OutOfMemory to CondorError.OUT_OF_MEMORY,
        StatusCode.NoSuchOperation to CondorError.NO_SUCH_OPERATION,
        StatusCode.NoSuchPort to CondorError.NO_SUCH_PORT,
        StatusCode.NoSuchProperty to CondorError.NO_SUCH_PROPERTY,
        StatusCode.VersionNotSupported to CondorError.VERSION_NOT_SUPPORTED,
        StatusCode.NotImplemented to CondorError.NOT_IMPLEMENTED,
        StatusCode.NoSuchProduct to CondorError.NO_SUCH_PRODUCT,
        StatusCode.PropertyAlreadyExists to CondorError.PROPERTY_ALREADY_EXISTS,
        StatusCode.NoSuchMethod to CondorError.NO_SUCH_METHOD,
        StatusCode.WrongParameters to CondorError.WRONG_PARAMETERS,
        StatusCode.InvalidParameter to CondorError.INVALID_PARAMETER,
        StatusCode.NotSubscribed to CondorError.NOT_SUBSCRIBED,
        StatusCode.ProtocolViolation to CondorError.PROTOCOL_VIOLATION,
        StatusCode.Unknown to CondorError.UNKNOWN
    )

}
