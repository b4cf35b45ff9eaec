/*
 * Success-or-error outcome of a port operation. Each subclass overrides only its own fields, so
 * the fields it does not override read null.
 */
package com.philips.connectivity.condor.core.port

import com.philips.connectivity.condor.core.request.Error

sealed class PortResult<T> {

    open val value: T?
        get() = null
    open val error: Error?
        get() = null
    open val errorData: String?
        get() = null

    class SuccessResult<T>(override val value: T) : PortResult<T>()

    class ErrorResult<T>(override val error: Error, override val errorData: String?) : PortResult<T>()
}
