package com.philips.cdp.ohc.pririren.data_extraction.temperature

object TemperatureDataParser {
    
    fun parseTemperatures(tempData: List<ByteArray>): List<Int> {
        val temperatures = mutableListOf<Int>()
        val bytesTobs = mutableListOf<Byte>()
        // The first byte of every packet is skipped; the rest is read as two-byte values
        for (bs in tempData) { bytesTobs.addAll(bs.drop(1)) }
        val uArrTemp = bytesTobs.toByteArray()
        var count = 0
        // Each pair is read low byte first, then high byte. A trailing odd byte is ignored, and
        // empty input yields an empty list.
        while (count <= uArrTemp.size - 2) {
            val highByte = uArrTemp[count + 1]
            val lowFraction = (uArrTemp[count].toInt() and 255) / 256.0
            val temperature = lowFraction.toInt() + highByte
            temperatures.add(temperature)
            count += 2
        }
        return temperatures
    }
}
