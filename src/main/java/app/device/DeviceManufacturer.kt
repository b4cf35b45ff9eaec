package app.device

import android.os.Build

/**
 * Unlike SdkVersionHolder, this reads Build.MANUFACTURER on every access.
 */
object DeviceManufacturer {
    /**
     * Holds the Device manufacturer Name
     * @return String
     */
    val manufacturer: String
    get() = Build.MANUFACTURER
}
