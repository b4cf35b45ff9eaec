package startup

import bluetooth.BluetoothLibraryInfo
import com.philips.connectivity.bluetooth.internal.util.AppLogger

/**
 * Runs once when the shared Bluetooth instance is initialized: records which library starts.
 */
internal object StartupTask {
    fun run() {
        AppLogger.logVerbose("StartupTask", "Starting ${BluetoothLibraryInfo.getLibraryName()}")
    }
}
