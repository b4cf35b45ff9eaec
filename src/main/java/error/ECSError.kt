package error

import com.philips.platform.ecs.microService.error.ECSErrorType

/**
 * An e-commerce failure: the message to show or log, the HTTP status or error number when there is
 * one, and the matching ECSErrorType when the error is one of the known kinds.
 */
class ECSError(val errorMessage: String, val errorCode: Int?, val errorType: ECSErrorType?)
