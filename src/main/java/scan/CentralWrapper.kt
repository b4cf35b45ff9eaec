package scan

/**
 * Base of the central wrappers; holds the callback told about the Bluetooth adapter state.
 */
open class CentralWrapper {
    private var scanCallback: ScanCallback? = null

    protected val listener: ScanCallback?
        get() = scanCallback

    fun setListener(listener: ScanCallback?) {
        scanCallback = listener
    }
}
