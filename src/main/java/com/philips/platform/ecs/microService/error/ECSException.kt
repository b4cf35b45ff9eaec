package com.philips.platform.ecs.microService.error

/**
 * Thrown by the services when a call's input or set-up fails a check, before any request is sent.
 */
class ECSException(message: String, val errorCode: Int, val ecsErrorType: ECSErrorType) : Exception(message)
