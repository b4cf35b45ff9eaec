package com.philips.cdp.ohc.pririren.data_extraction.pressure

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.log.PririrenLog

internal object PressureDataParser {
    fun parsePressureData(pressureData: List<ByteArray>): ArrayList<PressureData> {
        val pressureDataList = ArrayList<PressureData>()
        val filteredList: MutableList<Byte> = ArrayList()

        // The first byte of every packet is its sequence number, so it is dropped before the
        // payloads are joined.
        pressureData.forEach { byteArray ->
            filteredList.addAll(byteArray.drop(1))
        }

        // Convert filteredList back to ByteArray
        val pressureDataWithoutSequenceNumber = filteredList.toByteArray()

        PririrenLog.i(
            "BLE_DATA_EXTRACTION",
            "pressureDataWithoutSequenceNumber: " + pressureDataWithoutSequenceNumber.size
        )
        var itr = 0
        // With fewer than 3 bytes this value is negative and no points are produced.
        val pressureLength: Int = pressureDataWithoutSequenceNumber.size - 3 // -3 because each data point needs 3 bytes
        // Any trailing 1 or 2 bytes are ignored. For example, 13 bytes give points at offsets 0,
        // 3, 6 and 9, and the last byte is unused.
        while (itr <= pressureLength) { // Each pressure data point is 3 bytes long (2 bytes for pressure value and 1 byte for pressure state)
            val pressure = BytesReader.readInt(pressureDataWithoutSequenceNumber, itr, 2)
            val pressureState = BytesReader.readInt(pressureDataWithoutSequenceNumber, itr + 2, 1)
            itr += 3 // Move to the next pressure data point (2 bytes for pressure + 1 byte for pressure state)
            val pressureData = PressureData(pressure, describePressureState(pressureState))
            pressureDataList.add(pressureData)
        }

        return pressureDataList

    }

    private fun describePressureState(pressureState: Int): String {
        // Only state 2 means over-pressure. States 0 and 1 and any unknown value map to
        // NormalPressure.
        return when (pressureState) {
            0 -> "NormalPressure"
            1 -> "NormalPressure"
            2 -> "OverPressure"
            else -> "NormalPressure"
        }
    }
}
