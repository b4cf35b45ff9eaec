package com.philips.cdp.ohc.pririren.data_extraction.gyro

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gyro compensation record the handle hands over for the data export: little-endian fields
 * after a leading byte, the temperature as a signed whole part and a 1/256 fraction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GyroDataParserTest {
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun aRecordIsReadLittleEndianAndAShortOneIsRefused() {
        // start 100 s, gyro x 0x0102, y -2, z 3, temperature 25 + 128/256
        val record = bytes(0x00, 100, 0, 0, 0, 0x02, 0x01, 0xFE, 0xFF, 0x03, 0x00, 0x80, 25)
        val json = Gson().toJsonTree(GyroDataParser.parse(7, record)) as JsonObject

        assertEquals(7, json["sessionId"].asInt)
        assertEquals(0x0102, json["gyroX"].asInt)
        assertEquals(-2, json["gyroY"].asInt)
        assertEquals(3, json["gyroZ"].asInt)
        assertEquals(25, json["averageTemperatureInCelsius"].asInt)
        assertEquals(PririrenDateUtils.formatMillis(100_000L, "yyyy-MM-dd HH:mm:ss"), json["sampleStartTimeInSeconds"].asString)

        assertNull(GyroDataParser.parse(7, record.copyOf(12)))
    }
}
