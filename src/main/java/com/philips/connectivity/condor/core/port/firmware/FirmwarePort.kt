/*
 * Drives a firmware update through the firmware port. upload starts a DefaultFirmwareUploader on
 * the image and keeps it, while deploy and abort reuse that uploader or build one without an
 * image. A single FirmwareUpdateCallback relays the uploader's results to every registered
 * listener, and cancel outcomes are only logged.
 */
package com.philips.connectivity.condor.core.port.firmware

import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.port.CondorPort
import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException
import firmware2.DefaultFirmwareUploader
import firmware2.FirmwareUploader
import firmwareport.FirmwarePortListener
import firmwareupdate.FirmwareUpdateCallback
import logging2.Logger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The device's firmware port: upload hands an image to a [DefaultFirmwareUploader], deploy has the
 * device program it, abort cancels; the outcome goes to the port's listeners.
 */
open class FirmwarePort(communicationStrategy: CommunicationStrategy) :
    CondorPort<FirmwarePortProperties>(communicationStrategy) {

    /**
     * Copy-on-write, so listeners can be added or removed while a callback is iterating; adding
     * the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<FirmwarePortListener>()
    private var uploader: FirmwareUploader? = null
    /**
     * Size of the last uploaded image, reported as the total with each progress event.
     */
    private var imageSize = 0

    override fun getCondorPortName(): String = NAME

    override fun getCondorProductId(): Int = PRODUCT_ID

    fun addListener(listener: FirmwarePortListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FirmwarePortListener) {
        listeners.remove(listener)
    }

    fun upload(firmwareData: ByteArray, timeoutMs: Long) {
        imageSize = firmwareData.size
        // Each upload replaces the kept uploader with a new one for this image.
        uploader = DefaultFirmwareUploader(this, callback, firmwareData, false).also { it.start(timeoutMs) }
    }

    /**
     * A deploy with no earlier upload uses a fresh uploader that is not kept.
     */
    fun deploy(timeoutMs: Long) {
        (uploader ?: DefaultFirmwareUploader(this, callback)).program(timeoutMs)
    }

    fun abort(timeoutMs: Long) {
        (uploader ?: DefaultFirmwareUploader(this, callback)).cancel(timeoutMs)
    }

    private val callback = object : FirmwareUpdateCallback {
        // Listeners get bytes rather than the percentage: 1024 bytes of a 4096-byte image arrive
        // as onDownloadProgress(1024, 4096).
        override fun onProgress(progressPercentage: Int, progressBytes: Int) =
            listeners.forEach { it.onDownloadProgress(progressBytes, imageSize) }

        override fun onComplete() = listeners.forEach { it.onDownloadFinished() }

        override fun onFailure(exception: FirmwareUpdateException) = listeners.forEach { it.onDownloadFailed(exception) }

        override fun onDeployed() = listeners.forEach { it.onDeployFinished() }

        override fun onDeployFailed(exception: FirmwareUpdateException) = listeners.forEach { it.onDeployFailed(exception) }

        override fun onCancelled() = Logger.info("ConnectivityCondorCore", NAME, "Firmware upload cancelled.")

        override fun onCancelTimeout() = Logger.error("ConnectivityCondorCore", NAME, "Timed out cancelling the firmware upload.")
    }

    companion object {
        const val NAME = "firmware"
        const val PRODUCT_ID = 0
    }
}
