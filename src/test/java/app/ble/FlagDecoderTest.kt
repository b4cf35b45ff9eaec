package app.ble

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The invalid-charger check on the handle's error words: bit 0x1000 alone decides.
 */
class FlagDecoderTest {
    @Test
    fun onlyTheInvalidChargerBitCounts() {
        assertTrue(FlagDecoder.isBgndBleFlagSet(0x1000))
        assertTrue(FlagDecoder.isBgndBleFlagSet(-1))
        assertFalse(FlagDecoder.isBgndBleFlagSet(0x0FFF))
        assertFalse(FlagDecoder.isBgndBleFlagSet(0x2000))
    }
}
