package session.cache

import android.content.Context
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel

/**
 * RawDataBuffer of the current session's raw sensor packets, with what they are stored with: the
 * session row id, the Watson correction model and the Watson results.
 */
class RawSensorBuffer : RawDataBuffer<RawSensorPackets>() {

    private var sessionId: Long = 0
    private var correctionModel: WatsonCorrectionModel? = null
    private var watsonResults: List<WatsonResult> = emptyList()

    fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    fun setCorrectionModel(correctionModel: WatsonCorrectionModel?) {
        this.correctionModel = correctionModel
    }

    fun setWatsonResults(watsonResults: List<WatsonResult>) {
        this.watsonResults = watsonResults
    }

    /**
     * The part of the brushing time bt spent with the handle pointing down: bt scaled by the share
     * of buffered packets whose accZ is below zero. An empty buffer gives 0.
     */
    fun getDownwardTime(bt: Int): Int {
        val count = items?.size ?: 0
        return if (count == 0) 0 else (bt.toLong() * negativeAccZCount / count).toInt()
    }

    /**
     * Stores the buffered packets as one row of the session. Nothing is stored for an empty buffer
     * or when the brushing state was not ready, since such packets belong to no complete session.
     */
    fun store(context: Context, isStateReady: Boolean) {
        val packets = items
        if (packets.isNullOrEmpty() || !isStateReady) return
        val content = RawSensorPacketsContent()
        content.rawSensorPacketsList = ArrayList(packets)
        content.sessionID = sessionId
        content.watsonCorrectionModel = correctionModel
        content.watsonResultList = watsonResults
        UtilityAppContext.getTaskHandler().rawSensorPacketContainerHelper.storeRawPackets(content,
            { _, data -> PririrenLog.i("Buffer", "Raw sensor packets stored for session $sessionId: $data") },
            context.contentResolver, context)
    }
}
