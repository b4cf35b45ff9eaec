package app.ble

/**
 * Reads single bits of the handle's error words.
 */
object FlagDecoder {

    /** The bit the handle sets in its error values while it sits on an invalid charger. */
    private const val BGND_BLE_FLAG = 0x00001000

    @JvmStatic
    fun isBgndBleFlagSet(errorValue: Int): Boolean = (errorValue and BGND_BLE_FLAG) != 0

    /*
     * The handle's flag words, decoded for the diagnostics upload. No file names the single flags,
     * so each set bit is reported by its mask, e.g. 0x1000 as "0x00001000"; no word gives null.
     */
    @JvmStatic
    fun decodeChargerErrors(errorValue: Int?): List<String>? = errorValue?.let { setBits(it) }

    @JvmStatic
    fun decodeBleEvents(flags: Int): List<String> = setBits(flags)

    @JvmStatic
    fun decodeBleStates(flags: Int): List<String> = setBits(flags)

    @JvmStatic
    fun decodePeripheralFlags(flags: Int): List<String> = setBits(flags)

    @JvmStatic
    fun decodeWakeupSources(flags: Int): List<String> = setBits(flags)

    private fun setBits(flags: Int): List<String> =
        (0 until Int.SIZE_BITS).map { 1 shl it }.filter { flags and it != 0 }.map { "0x%08X".format(it) }
}
