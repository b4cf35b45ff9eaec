package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Repository class for managing firmware-related data.
 */
class FirmwareRepository(
    private val context: Context,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) {

    /**
     * Reads firmware file from assets and returns the bytes.
     * Returns null if the file can't be opened or read.
     */
    fun readFirmwareFile(firmwareFileName: String): ByteArray? {
        var content: ByteArray? = null
        try {
            // Throws IOException if no asset has this name. The outer catch handles it.
            val inputStream = context.assets.open(firmwareFileName)
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            content = null
            try {
                // read returns -1 at end of stream, which ends the loop. Each pass copies only the
                // length bytes actually read.
                var length = inputStream.read(buffer, 0, 1024)
                while (length >= 0) {
                    byteArrayOutputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer, 0, 1024)
                }

                byteArrayOutputStream.flush()
                // An empty asset yields an empty array, not null.
                content = byteArrayOutputStream.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                inputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return content
    }

    /**
     * Gets firmware information from the assets.
     */
    fun getFirmwareInfo(): FirmwareInfo {
        return FirmwareUpgradeNotifier.getFirmwareInfo(context)
    }

    /**
     * Checks if firmware update is available.
     */
    fun isUpdateAvailable(): Boolean {
        // Asks FirmwareUpgradeNotifier on every call, so nothing is cached here.
        return FirmwareUpgradeNotifier.getFirmwareUpgradeInfo(context).updateAvailable
    }

    /**
     * Clears the firmware notification.
     */
    fun clearFirmwareFiles() {
        FirmwareUpgradeNotifier.clearFirmwareNotification(context)
    }

    /**
     * Persists the given time as the last update time.
     */
    fun saveLastUpdateTime(timeInMillis: Long) {
        // Expects milliseconds. Stored through PreferenceUtils in the injected
        // SharedPreferencesHelper.
        PreferenceUtils.setLastUpdateTime(sharedPreferencesHelper, timeInMillis)
    }
}
