package app.device.profile

/** Contract describing a supported toothbrush device. */
interface DeviceProfile {

    // UI

    /** String resource with the device name. */
    val name: Int

    /** Display name of the device (e.g. "Shanghai"). */
    val displayName: String

    /** Main device image. */
    val mainImage: Int

    /** Setup image. */
    val setupImage: Int

    /** Menu image. */
    val menuImage: Int

    /** Message shown when the connected brush does not match this device. */
    val errorMessageRes: Int

    // Brush modes

    /** Array resource containing the list of supported modes for the device. */
    val brushModesRes: Int

    /** Runtime array of supported brush mode names. */
    val brushModes: Array<String>

    // DFU / Firmware

    /** Path of the firmware files for this device. */
    val firmwarePath: String

    /** Array resource with the DFU step titles. */
    val dfuTitlesRes: Int

    /** Array resource with the descriptions paired to [dfuTitlesRes]. */
    val dfuDescriptionsRes: Int

    /** Resources associated with the DFU steps. */
    val dfuFirmwareRes: IntArray

    /** Connectivity troubleshooting image. */
    val connectivityImage: Int

    /** Names of the DFU pages for this device, or null if it has none. */
    val dfuPages: Array<String>?
}
