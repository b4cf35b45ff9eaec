package firmwaretransfer

import com.philips.connectivity.condor.core.port.PortResult
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort
import com.philips.connectivity.condor.core.port.firmware.FirmwarePortProperties
import com.philips.connectivity.condor.core.port.firmware.FirmwarePortProperties.FirmwarePortState
import logging2.Logger

/**
 * Sends a firmware image to a port in DOWNLOADING state, one chunk per put of the "data" property.
 * The device answers each put with its progress (bytes received so far), and the next chunk starts
 * there, so a device that missed a chunk gets it again.
 */
class FirmwareTransfer(
    private val port: FirmwarePort,
    private val firmwareData: ByteArray,
    private val listener: Listener
) {
    interface Listener {
        fun onProgress(progressPercentage: Int, progressBytes: Int)

        fun onError(message: String, throwable: Throwable?)

        fun onSuccess()
    }

    @Volatile
    private var cancelled = false

    /**
     * Starts (or resumes) sending at the given offset.
     */
    fun setProgress(progress: Int) {
        cancelled = false
        sendFrom(progress)
    }

    fun cancel() {
        cancelled = true
    }

    private fun chunkSize(): Int {
        val size = port.cachedProperties?.maxChunkSize ?: DEFAULT_CHUNK_SIZE
        return if (size > 0) size else DEFAULT_CHUNK_SIZE
    }

    private fun sendFrom(offset: Int) {
        if (cancelled) return
        if (offset >= firmwareData.size) {
            listener.onSuccess()
            return
        }
        val end = minOf(firmwareData.size, offset + chunkSize())
        val properties = FirmwarePortProperties()
        properties.data = firmwareData.copyOfRange(offset, end)
        port.putProperties(properties) { result -> onChunkSent(end, result) }
    }

    private fun onChunkSent(end: Int, result: PortResult<FirmwarePortProperties>) {
        if (cancelled) return
        if (result is PortResult.ErrorResult) {
            listener.onError("Firmware chunk upload failed: ${result.error} ${result.errorData ?: ""}", null)
            return
        }
        val properties = result.value
        if (properties?.state == FirmwarePortState.ERROR) {
            listener.onError("Device reported an error: ${properties.statusMessage ?: ""}", null)
            return
        }
        // The device's progress is the offset of the next chunk; without one the chunk counts as received.
        val received = properties?.progress?.takeIf { it > 0 } ?: end
        Logger.debug("ConnectivityCondorCore", TAG, "Transferred $received of ${firmwareData.size} bytes.")
        listener.onProgress(received * 100 / firmwareData.size, received)
        sendFrom(received)
    }

    companion object {
        private const val TAG = "FirmwareTransfer"
        private const val DEFAULT_CHUNK_SIZE = 128
    }
}
