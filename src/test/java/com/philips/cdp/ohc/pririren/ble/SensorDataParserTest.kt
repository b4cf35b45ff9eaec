/*
 * Checks how SensorDataParser turns raw byte packets into pressure readings and raw sensor
 * packets, using the bytes each test builds. The parser reports through one listener that appends
 * to two lists, and each test asserts on those lists afterwards. A gyro packet is held back until
 * a temperature packet has arrived, and it carries the last pressure values the parser saw. The
 * IMU listener is a proxy that ignores every call.
 */
package com.philips.cdp.ohc.pririren.ble

import android.app.Application
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants.PressureResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorDataParserTest {

    /**
     * Filled only by the parser's listener; a fresh test instance starts each list empty.
     */
    private val readings = mutableListOf<PressureReading>()
    private val rawPackets = mutableListOf<RawSensorPackets>()

    /**
     * A dynamic proxy answers every call on the interface with null, so IMU callbacks have no
     * effect here.
     */
    private val imuListener = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ExtendedStateListener::class.java)
    ) { _, _, _ -> null } as ExtendedStateListener

    private val parser = SensorDataParser(object : SensorDataParser.RawSensorPacketListener {
        override fun onRawSensorPackets(rawSensorPackets: RawSensorPackets) {
            rawPackets.add(rawSensorPackets)
        }

        override fun onPressureReading(pressureReading: PressureReading) {
            readings.add(pressureReading)
        }
    }, imuListener)

    /**
     * Each Int is narrowed with toByte, so values above 127 wrap to negative bytes.
     */
    private fun packet(vararg bytes: Int) = ByteArray(bytes.size) { bytes[it].toByte() }

    /**
     * A 16-byte packet with first byte 4, which the tests use as the gyro packet.
     */
    private val gyro = ByteArray(16).also { it[0] = 4 }

    @Test
    fun aSevenBytePressurePacketCarriesItsSequenceAndState() {
        // Bytes 4 and 5 (0x34, 0x12) are read low byte first, giving sequence 0x1234; the last
        // byte, 1, is the state.
        parser.parse(packet(1, 0, 0, 0, 0x34, 0x12, 1))

        val reading = readings.single()
        assertEquals(0x1234, reading.sequence)
        assertEquals(1, reading.pressureState)
        assertEquals(PressureResult.WATSON_PRESSURE_HIGH.ordinal, reading.pressureResult)
    }

    @Test
    fun gyroPacketsWaitForATemperatureAndCarryTheLastPressure() {
        parser.parse(gyro)
        assertTrue(rawPackets.isEmpty())

        parser.parse(packet(2, 0, 0, 0, 0, 30))
        // Bytes 4 and 5 (5, 0) give 5, which then appears as pressure1; the state byte 1 appears
        // as pressure2.
        parser.parse(packet(1, 0, 0, 0, 5, 0, 1))
        parser.parse(gyro)

        val raw = rawPackets.single()
        assertEquals(30, raw.imutemp)
        assertEquals(5, raw.sensorData.pressure1)
        assertEquals(1, raw.sensorData.pressure2)
    }

    @Test
    fun beforeAnyPressurePacketTheRepeatedReadingIsGood() {
        // With no pressure packet yet, ten readings are still sent.
        parser.notifyPressurePackets()

        assertEquals(10, readings.size)
        assertTrue(readings.all { it.pressureResult == PressureResult.WATSON_PRESSURE_GOOD.ordinal })
    }
}
