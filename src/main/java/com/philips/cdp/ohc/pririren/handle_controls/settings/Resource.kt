/*
 * Pairs a status with optional data; each factory only sets the status, so the caller supplies the
 * payload in every case.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

/**
 * Declared out T, so a Resource<Int> can be passed where a Resource<Any> is expected.
 */
class Resource<out T>(val status: Status, val data: T?) {

    companion object Factory {
        fun <T> error(data: T): Resource<T> =
            Resource(Status.ERROR, data)

        fun <T> success(data: T): Resource<T> =
            Resource(Status.SUCCESS, data)

        fun <T> reset(data: T): Resource<T> =
            Resource(Status.RESET, data)

        fun <T> process(data: T): Resource<T> =
            Resource(Status.PROCESS, data)

        fun <T> idle(data: T): Resource<T> =
            Resource(Status.IDLE, data)
    }
}
