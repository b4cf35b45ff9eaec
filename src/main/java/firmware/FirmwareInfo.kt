package firmware

/**
 * The firmware a device holds: its version.
 */
data class FirmwareInfo(val version: String?)
