/*
 * Holds constant library identity strings and exposes only the name, statically for Java callers.
 */
package bluetooth

internal object BluetoothLibraryInfo {
    private val libraryName: String = "ConnectivityBluetooth"
    private val version: String = "9.1.0-1733241930+7ab3b7cf"

    @JvmStatic
    fun getLibraryName(): String {
        return libraryName
    }
}
