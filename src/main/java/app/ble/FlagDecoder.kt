package app.ble

/**
 * Reads single bits of the handle's error words.
 */
object FlagDecoder {

    /** The bit the handle sets in its error values while it sits on an invalid charger. */
    private const val BGND_BLE_FLAG = 0x00001000

    @JvmStatic
    fun isBgndBleFlagSet(errorValue: Int): Boolean = (errorValue and BGND_BLE_FLAG) != 0
}
