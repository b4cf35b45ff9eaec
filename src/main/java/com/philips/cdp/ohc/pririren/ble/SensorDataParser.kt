/*
 * Decodes sensor packets whose first two bytes give a type: type 1 carries a pressure state, type
 * 2 a temperature, and type 4 gyro and accelerometer axes. The latest pressure reading and
 * temperature are kept as state and stamped onto each later gyro packet. A gyro packet is
 * forwarded as RawSensorPackets only once a temperature has arrived. Pressure readings are
 * forwarded as they come, and notifyPressurePackets repeats the current one on demand.
 */
package com.philips.cdp.ohc.pririren.ble

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonSensorData

/**
 * The init block throws if rawSensorPacketListener is null, so the safe calls on it below always
 * reach it.
 */
open class SensorDataParser(private val rawSensorPacketListener: RawSensorPacketListener?, private val imuSensorListener: ExtendedStateListener) {
    private var temperatureCounter = 0
    private var pressureCounter = 0
    private var missedTemperatureCount = 0
    /**
     * Holds the last decoded pressure reading and stays null until a type 1 packet arrives; until
     * then, gyro packets fall back to defaultPressurePacket.
     */
    private var highPressurePackets : PressureReading? = null
    private val defaultPressurePacket: PressureReading = PressureReading()

    /**
     * -1000 is the initial value checked in parseGyroPacket; until a type 2 packet replaces it,
     * gyro packets are parsed but never forwarded.
     */
    private var imuTemperature = -1000

    interface RawSensorPacketListener {
        fun onRawSensorPackets(rawSensorPackets: RawSensorPackets)
        fun onPressureReading(pressureReading: PressureReading)
    }

    enum class PressureFrequencyType {
        PRESSURE_FREQUENCY_10HZ,
        PRESSURE_FREQUENCY_ON_CHANGE
    }

    companion object

    private fun getCurrentPressurePacket(): PressureReading {
        return if((highPressurePackets == null)) {
            PressureReading().apply { pressureState = 0 }
        } else {
            highPressurePackets!!
        }
    }

    init {
        if (rawSensorPacketListener == null) {
            throw NullPointerException("RawSensorPacketListener should not be null.")
        }
    }

    private fun parseGyroPacket(data: ByteArray, startIndex: Int) {

        val expectedLength: Int = 16

        // The axes are read at offsets 4 through 14 in 2-byte steps; the check is against the
        // packet's full length.
        if (data.size < expectedLength) {
            AnalyticsTracker.sendTechnicalError("SensorDataSizeError", "Gyro data size mismatch")
            return
        }

        imuSensorListener.onDeviceLost()
        val sensorData = WatsonSensorData()
        sensorData.time = System.currentTimeMillis()

        sensorData.gyroX = BytesReader.readShort(data, startIndex, 2)
        sensorData.gyroY = BytesReader.readShort(data, startIndex + 2, 2)
        sensorData.gyroZ = BytesReader.readShort(data, startIndex + 4, 2)

        sensorData.accX = BytesReader.readShort(data, startIndex + 6, 2)
        sensorData.accY = BytesReader.readShort(data, startIndex + 8, 2)
        sensorData.accZ = BytesReader.readShort(data, startIndex + 10, 2)
        //Magneto
        sensorData.magnetoX = 0
        sensorData.magnetoY = 0
        sensorData.magnetoZ = 0

        val rawSensorPackets = RawSensorPackets()
        rawSensorPackets.sensorData = sensorData
        rawSensorPackets.rawSensorData = data
        rawSensorPackets.imutemp = imuTemperature
        rawSensorPackets.traceMode = 0
        rawSensorPackets.sampleCount = 0

        val pressurePacket =  highPressurePackets ?: defaultPressurePacket

        if(highPressurePackets != null) {
            // Counts gyro packets since the last pressure packet and wraps from 5 to 0; parse
            // resets it to 0 on each pressure packet.
            pressureCounter = (pressureCounter + 1) % 6
        }

        val pressureState = pressurePacket.pressureState
        val sequenceId = pressurePacket.sequence

        sensorData.pressure1 = sequenceId
        sensorData.pressure2 = pressureState

        if (imuTemperature == -1000) {
            //Ignore Stream
            return
        } else {
            // A temperature packet resets the counter to 0, and gyro packets raise it to 90. The
            // 91st wraps it to 0 and counts a miss, and without another temperature packet this
            // repeats every 91 packets.
            temperatureCounter = (temperatureCounter + 1) % 91
            if (temperatureCounter == 0) { // if more than 91 sensor packets are received after temperature was read the last time
                missedTemperatureCount++
                PririrenLog.e("BLE", "Temperature Packet missed in sensor Stream, count=$missedTemperatureCount")
            }
            rawSensorPacketListener?.onRawSensorPackets(rawSensorPackets)
        }
    }

    open fun parse(data: ByteArray?) {
        data?.let {
            try {
                // Any exception while decoding, such as an index beyond the end of a short packet,
                // is logged and the packet is dropped; unknown types are ignored.
                val sensorDataType: Int = BytesReader.readInt(data, 0, 2)

                val startIndex  = 4

                when (sensorDataType) {
                    4 -> {
                        parseGyroPacket(data , startIndex)
                    }

                    2 -> {
                        val fractionDegree = (((data[startIndex].toInt() and 0xFF) * 1.0) / 256).toInt()
                        // The integer part is the signed byte after the fraction byte, so a byte
                        // of 0xFB contributes -5.
                        imuTemperature = data[startIndex + 1] + fractionDegree

                        temperatureCounter = 0
                        missedTemperatureCount = 0
                    }

                    1 -> {
                        val pressureReading = PressureReading()

                        // The reading is stored before its fields are filled, so later gyro
                        // packets see this same object with the decoded values.
                        highPressurePackets = pressureReading
                        var counter = startIndex

                        PririrenLog.i("SensorDataParser", "start Index : "+startIndex)
                        // A 7-byte packet holds a two-byte sequence at bytes 4-5 and the state at
                        // byte 6; at any other length, the state is at byte 4 and the sequence
                        // keeps its default.
                        val isDataWithSequenceID = (data.size == 7)
                        if(isDataWithSequenceID){
                            pressureReading.sequence = (BytesReader.readInt(data, counter, 2))
                            counter += 2

                        }
                        pressureReading.pressureState = (BytesReader.readInt(data, counter, 1))

                        pressureCounter = 0
                        pressureReading.packetBytes = data
                        rawSensorPacketListener?.onPressureReading(pressureReading)
                        PririrenLog.i("SensorDataParser", "high pressure packets : "+pressureReading.pressureState)
                    }
                }
            } catch (e: Exception) {
                PririrenLog.e("SensorDataParser", "Error in parsing sensor data: ${e.message}")
            }
        }
    }


    fun notifyPressurePackets() {
        // Before any pressure packet arrives, this is a fresh reading with state 0; the same
        // object is delivered ten times in a row.
        val pressureReading = getCurrentPressurePacket()
        repeat(10) {
            rawSensorPacketListener?.run {
                PririrenLog.i("SensorDataParser", "notifying pressure packets : "+pressureReading.pressureState)
                onPressureReading(pressureReading)
            }
        }
    }

}
