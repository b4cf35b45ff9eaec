/*
 * Collects items of one type in a list that is created on the first add, and counts raw sensor
 * packets whose Z acceleration is negative. Clearing drops the list and resets the count together,
 * which is why isEmpty accepts both a null list and an empty one.
 */
package session.cache

import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.log.PririrenLog

open class RawDataBuffer<T : Any> {

    var items: MutableList<T>? = null
        private set

    var negativeAccZCount: Int = 0
        private set

    fun add(data: T) {
        if (items == null) {
            items = ArrayList()
        }

        // Only RawSensorPackets items change the count; other items are just stored.
        if (data is RawSensorPackets && data.sensorData.accZ < 0) {
            negativeAccZCount++
        }

        items?.add(data)

        PririrenLog.v("Buffer", "Add data to pririren buffer. Buffer size : " + (items?.size ?: 0))
    }

    fun clear() {
        negativeAccZCount = 0
        items = null

        PririrenLog.v("Buffer", "Pririren buffer. cleared")
    }

    val isEmpty: Boolean
        get() = items == null || items?.isEmpty() == true

}
