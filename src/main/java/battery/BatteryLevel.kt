package battery

/**
 * The battery level reported by a peripheral.
 *
 * @property peripheralAddress the address of the peripheral
 * @property batteryLevelPercentage the battery level percentage
 */
data class BatteryLevel(
    val peripheralAddress: String,
    val batteryLevelPercentage: Int
)
