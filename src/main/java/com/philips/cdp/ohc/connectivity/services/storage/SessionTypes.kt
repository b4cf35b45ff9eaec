/*
 * Session kinds a device reports, with a helper that builds the list from IMU support.
 */
package com.philips.cdp.ohc.connectivity.services.storage

enum class SessionTypes {
    SESSION_GYRO,
    SESSION_BRUSHING,
    ;

    companion object {
        /**
         * True gives [SESSION_GYRO, SESSION_BRUSHING] in that order; false gives only
         * [SESSION_BRUSHING].
         */
        fun sessionTypesFor(imuSupported: Boolean): List<SessionTypes> {
            return ArrayList<SessionTypes>(2).apply {
                if (imuSupported) {
                    add(SESSION_GYRO)
                    add(SESSION_BRUSHING)
                } else {
                    add(SESSION_BRUSHING)
                }
            }
        }
    }

}
