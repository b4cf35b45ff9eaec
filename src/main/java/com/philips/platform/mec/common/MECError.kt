package com.philips.platform.mec.common

import com.philips.platform.appinfra.tagging.ErrorCategory

/**
 * A failed shop call: what went wrong (the exception, if any), how it is tagged, its code and
 * message, and which call it was.
 */
class MECError(
    val error: Exception?,
    var errorCategory: ErrorCategory?,
    val errorCode: Int,
    val errorMessage: String?,
    val errorDebugMessage: String?,
    var requestType: MECRequestType?
)
