/*
 * Turns lists of raw byte chunks into numeric arrays and turns decoded IMU values into
 * WatsonSensorData entries. Each decode method walks every chunk from a fixed start offset with a
 * fixed stride and reads values through BytesReader. toWatsonSensorData takes the output of
 * decodeImuDoubles.
 */
package watson.sensor

import com.philips.cdp.ohc.pririren.utils.BytesReader
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonSensorData

internal class ImuDataDecoder {

    fun decodeImuDoubles(rawChunks: List<ByteArray>): DoubleArray {
        // Needs at least one chunk. With two chunks and a 9-byte last chunk, the size is (1*124 +
        // 8)/2 = 66. That matches 62 reads from a 125-byte chunk (offsets 1..123) plus 4 from the
        // last chunk (offsets 1, 3, 5, 7).
        val totalDoubles = ((rawChunks.size - 1) * 124 + (rawChunks[rawChunks.size - 1].size - 1)) / 2
        val result = DoubleArray(totalDoubles)
        var index = 0
        for (chunk in rawChunks) {
            PririrenLog.v("BackgroundSync", "Offline imudata individual sample size " + chunk.size)
            var b = 1
            while (b < chunk.size - 1) {
                result[index++] = BytesReader.readSignedShort(chunk, b, 2).toDouble()
                b += 2
            }
        }
        return result
    }

    fun decodeDoubleList(rawChunks: List<ByteArray>): DoubleArray {
        val out = ArrayList<Double>()
        for (chunk in rawChunks) {
            // Skips the first four bytes of each chunk and grows a list instead of presizing, so a
            // chunk of any length fits; a 10-byte chunk is read at offsets 4, 6 and 8.
            var b = 4
            while (b < chunk.size - 1) {
                out.add(BytesReader.readSignedShort(chunk, b, 2).toDouble())
                b += 2
            }
        }
        return out.toDoubleArray()
    }

    fun decodePressureValues(pressureData: List<ByteArray>): IntArray {
        val out = ArrayList<Int>()
        for (chunk in pressureData) {
            // Reads exactly one value per chunk, at offset 6.
            out.add(BytesReader.readInt(chunk, 6, 1))
        }
        return out.toIntArray()
    }


    fun decodeMotionBytes(motionChunks: List<ByteArray>): IntArray {
        // An empty input returns a single zero rather than an empty array.
        if (motionChunks.isEmpty()) return intArrayOf(0)
        val count = ((motionChunks.size - 1) * 124 + (motionChunks[motionChunks.size - 1].size - 1)) / 3
        val result = IntArray(count)
        var offset = 0
        var index = 0
        for (c in motionChunks.indices) {
            var b = offset + 3
            while (b < motionChunks[c].size) {
                result[index++] = BytesReader.readInt(motionChunks[c], b, 1)
                b += 3
            }
            // Steps back to the last offset read. For a 125-byte chunk with offset 0 that is 123,
            // so offset becomes 123 - 125 + 1 = -1 and the next chunk starts reading at byte 2.
            b -= 3
            // Carry the 3-byte stride over into the next chunk
            if (c + 1 < motionChunks.size && b < motionChunks[c].size) {
                offset = b - motionChunks[c].size + 1
            }
        }
        return result
    }

    fun toWatsonSensorData(imuData: DoubleArray): List<WatsonSensorData> {
        val out = ArrayList<WatsonSensorData>()
        var i = 0
        var j = 0
        // Consumes values in groups of six, gyro X/Y/Z then acc X/Y/Z. Fewer than six leftover
        // values are dropped, and values are truncated to Int, then to Short.
        while (j < imuData.size / 6) {
            val ws = WatsonSensorData()
            ws.setGyroX(imuData[i++].toInt().toShort())
            ws.setGyroY(imuData[i++].toInt().toShort())
            ws.setGyroZ(imuData[i++].toInt().toShort())
            ws.setAccX(imuData[i++].toInt().toShort())
            ws.setAccY(imuData[i++].toInt().toShort())
            ws.setAccZ(imuData[i++].toInt().toShort())
            // Every entry gets this same fixed temperature, whatever the input.
            ws.setTemperature(-1000)
            out.add(ws)
            j++
        }
        return out
    }
}
