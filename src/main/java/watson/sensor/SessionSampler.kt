/*
 * Splits a recorded session into fixed windows and summarises each window as a SpacingMetrics,
 * while collecting raw sensor packets and analysis results for upload content. The constructor
 * wraps every sensor sample in a RawSensorPackets. buildSegments then registers an analysis
 * listener and, for each 31-entry location window, records the most frequent location, counts
 * pressure values equal to 2 and feeds that window's sensor samples to the Watson analysis. The
 * listener's onProcessDone appends scrubbing flags and converted results tagged with
 * currentSubSegment. buildContent returns only results gathered by earlier buildSegments calls.
 */
package watson.sensor

import android.content.Context
import app.inference.Recognition
import com.philips.cdp.ohc.pririren.WatsonHelper
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.WatsonAnalysisResponse
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult
import com.philips.cdp.ohc.watson.model.WatsonSensorData
import com.philips.cdp.ohc.watson.model.WatsonState
import java.util.Collections
import ui.layout.SpacingMetrics

class SessionSampler (
    private val locationValues: List<Recognition>?,
    private val pressureValues: List<Int>?,
    private val scrubbingValues: List<WatsonSensorData>?,
    private val context: Context?
) {
    /**
     * Equality and hashing cover all three fields, including the private frequency. Float.compare
     * makes NaN scores equal to each other and keeps 0.0 and -0.0 distinct.
     */
    class LocationScore(val result: Int, private val frequency: Int, val score: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationScore) return false
            if (result != other.result) return false
            if (frequency != other.frequency) return false
            return java.lang.Float.compare(score, other.score) == 0
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            result1 = 31 * result1 + frequency.hashCode()
            result1 = 31 * result1 + score.hashCode()
            return result1
        }

        override fun toString(): String {
            return "Location(result=$result, frequency=$frequency, score=$score)"
        }
    }

    /**
     * Filled by the listener's onProcessDone and cleared at the start of each analyzeScrubbing
     * call, so it holds only flags for the window being analysed.
     */
    private val scrubbingFlags = ArrayList<Boolean?>()

    private val rawSensorPacketsList = ArrayList<RawSensorPackets>()
    private val watsonResultList = ArrayList<WatsonResult>()
    /**
     * The tag applied to each incoming analysis result: the dominant location plus one while
     * segments are built, and 0 afterwards.
     */
    private var currentSubSegment = 0

    init {
        addSensorPackets()
    }

    private fun countLocationValue(list: List<Recognition>?, value: Int): Int {
        var res = 0

        if (list != null) {
            for (r in list) {
                if (r.precision == value) res++
            }
        }

        return res
    }

    /**
     * Counts entries equal to 2 in the 10-wide pressure window for segment i, clamped to the list
     * end, and needs pressureValues to be non-null. With 25 values, i = 3 reads indices 20 until
     * 25; with 15 values the start of 20 exceeds the end and the method returns 0.
     */
    private fun countPressureHits(i: Int): Int {
        var endIndex = i * 10

        if (endIndex >= pressureValues!!.size) {
            endIndex = pressureValues.size
        }

        val startIndex = (i - 1) * 10

        if (startIndex <= endIndex) {
            return Collections.frequency(pressureValues.subList(startIndex, endIndex), 2)
        }

        return 0
    }

    private fun analyzeScrubbing(i: Int): Int {
        scrubbingFlags.clear()
        var endIndex = i * 31

        if (endIndex >= scrubbingValues!!.size) {
            endIndex = scrubbingValues.size
        }

        val startIndex = (i - 1) * 31

        if (startIndex > endIndex) {
            return 0
        }

        val sensorDataList = scrubbingValues.subList(startIndex, endIndex)

        for (d in sensorDataList) {
            // Samples are fed one at a time. If getWatsonAnalysis yields null, none are fed and no
            // flags arrive.
            WatsonHelper.instance.getWatsonAnalysis(context)
                ?.addSensorData(d, 1)
        }

        // Only true flags count; null flags from a missing result are ignored.
        return Collections.frequency(scrubbingFlags, true)
    }

    private fun findDominantLocation(i: Int): LocationScore {
        var endIndex = i * 31

        if (endIndex >= locationValues!!.size) {
            endIndex = locationValues.size
        }

        val startIndex = (i - 1) * 31
        val sublist = locationValues.subList(startIndex, endIndex)

        var maxFreq = 0
        var maxFreqPos = 0

        // Location index (0..11) seen most often within the segment
        for (loc in 0..11) {
            val freq = countLocationValue(sublist, loc)

            // The strict comparison keeps the lowest index on ties: 12 hits each for 3 and 5 give
            // result 3, with score 12/31, about 0.387.
            if (freq > maxFreq) {
                maxFreq = freq
                maxFreqPos = loc
            }
        }

        return LocationScore(maxFreqPos, maxFreq, maxFreq / 31f)
    }

    private fun buildSegment(i: Int): SpacingMetrics {
        val metrics = SpacingMetrics()

        val location = findDominantLocation(i)

        metrics.gap = location.result
        // Set before analyzeScrubbing so that results produced while this window is fed carry the
        // window's tag.
        currentSubSegment = metrics.gap + 1
        metrics.radius = location.score
        metrics.end = countPressureHits(i)
        metrics.start = analyzeScrubbing(i)

        return metrics
    }

    private fun toWatsonResult(result: WatsonAnalysisResult): WatsonResult? {
        return WatsonHelper.instance.toWatsonResult(result)
    }

    private fun addSensorPackets() {
        if (scrubbingValues != null && scrubbingValues.isNotEmpty()) {
            for (d in scrubbingValues) {
                // Stamps every sample with the construction time. These are the same objects that
                // analyzeScrubbing later feeds to the analysis.
                d.setTime(System.currentTimeMillis())

                with(RawSensorPackets()) {
                    setSensorData(d)
                    rawSensorPacketsList.add(this)
                }
            }
        }
    }

    fun buildContent(): RawSensorPacketsContent {
        return RawSensorPacketsContent().apply {
            // Copies the lists so that later additions by the listener don't appear in content
            // already built.
            setRawSensorPacketsList(ArrayList(rawSensorPacketsList))
            setWatsonResultList(ArrayList(watsonResultList))
        }
    }

    fun buildSegments(): List<SpacingMetrics> {
        // Only whole windows count: 70 locations give 2 segments and the last 8 are ignored, and a
        // null list gives none.
        val max = (locationValues?.size ?: 0) / 31
        val segments = ArrayList<SpacingMetrics>()

            PririrenLog.d("WatsonAnalysis", "--------- SessionSampler -> setWatsonAnalysisListener ------")
            WatsonAnalysisResponse.setWatsonAnalysisListener(object :
                WatsonAnalysisResponse.WatsonAnalysisListener {

                override fun onCalibrationDone(calibrated: Boolean) {
                    PririrenLog.v("SessionSampler", "onCalibrationDone " + calibrated)
                }

                override fun onError(errorCode: Int) {
                    PririrenLog.v("SessionSampler", "onWatsonStateChanged " + errorCode)
                }

                override fun onProcessDone(result: WatsonAnalysisResult?) {
                    PririrenLog.d("WatsonAnalysis", "SessionSampler -> onProcessDone()")
                    val scrubbing = result?.getSmResult()?.isScrubbingDetected()
                    PririrenLog.v("SessionSampler", "onProcessDone " + scrubbing)
                    scrubbingFlags.add(scrubbing)

                    // add watson result to watson result list
                    if (result != null) {
                        val item = toWatsonResult(result)

                        if (item != null) {
                            item.setSubSegment(currentSubSegment)
                            watsonResultList.add(item)
                        }
                    }
                }

                override fun onWatsonStateChanged(state: WatsonState?) {
                    PririrenLog.v("SessionSampler", "onWatsonStateChanged " + state)
                }
            })

        if (max != 0) {
            for (i in 1..max) {
                val metrics = buildSegment(i)
                segments.add(metrics)
            }
        }

        // Results that arrive after this point are tagged 0.
        currentSubSegment = 0

        return segments
    }

    companion object

}
