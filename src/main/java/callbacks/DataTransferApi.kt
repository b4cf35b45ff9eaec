/*
 * Writes intensity bytes and reads the current session id asynchronously.
 */
package callbacks

interface DataTransferApi : BaseCallback {
    fun writeIntensity(intensity: ByteArray, intensityWriteListener: StatusCallback)

    fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>)
}
