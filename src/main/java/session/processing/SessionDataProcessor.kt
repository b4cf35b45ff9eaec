/*
 * Decodes a session's raw IMU and pressure packets, classifies the decoded IMU data into location
 * segments, and keeps the result in a SessionSampler. Either processSensorData or processSession
 * must run before collectPelveRixScores or getRawSensorPackets, which otherwise throw
 * IllegalStateException. Scores are built in two passes: the sampler's per-segment metrics are
 * summed by their gap value, then turned into one PelveRixScores for each location from -1 to 15,
 * with defaults where a location has no data. Each processing call replaces the sampler, so the
 * readers see only the latest session.
 */
package session.processing

import android.content.Context
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPacketsContent
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonSensorData
import location.SegmentLocationClassifier
import ui.layout.DropdownLayoutState
import ui.layout.SpacingMetrics
import watson.sensor.ImuDataDecoder
import watson.sensor.SessionSampler

class SessionDataProcessor {
    /**
     * Set only by the two process methods and read only after ensureInitialized has passed; each
     * new process call overwrites it.
     */
    private lateinit var sessionSampler: SessionSampler

    /**
     * Decodes the IMU and pressure packets of the current session and prepares the sampler.
     * @param imuDataList raw IMU packets
     * @param pressureDataList raw pressure packets
     */
    fun processSensorData(
        context: Context,
        imuDataList: List<ByteArray>,
        pressureDataList: List<ByteArray>
    ) {
        val decoder = ImuDataDecoder()

        // These decoded doubles feed both the Watson sensor data and the location classifier.
        val decodedImuData: DoubleArray =
            decoder.decodeImuDoubles(imuDataList)

        val pressureValues: IntArray =
            decoder.decodePressureValues(pressureDataList)

        val sensorData: List<WatsonSensorData> =
            decoder.toWatsonSensorData(decodedImuData)

        val classifier = SegmentLocationClassifier()
        // The current wall-clock time goes in the third argument, where processSession passes the
        // session's start time as sessionId.
        val locationSegments =
            classifier.classify(context, decodedImuData, System.currentTimeMillis())

        // A null classification result becomes a null segment list rather than an error; pressure
        // values are always supplied on this path.
        sessionSampler = SessionSampler(locationSegments?.toList(), pressureValues.toList(), sensorData, context)
    }

    /**
     * Process sensor data with all information available
     *
     * @param session The session to process
     * @param imuData IMU sensor data
     * @param pressureData Pressure sensor data (optional)
     */
    fun processSession(
        context: Context,
        session: Session,
        imuData: List<ByteArray>,
        pressureData: List<ByteArray>?
    ): SessionDataProcessor {
        val decoder = ImuDataDecoder()

        // This path decodes IMU data with decodeDoubleList, while processSensorData uses
        // decodeImuDoubles.
        val decodedImuData = decoder.decodeDoubleList(imuData)

        // When pressureData is null, the sampler receives null pressure values rather than an
        // empty list.
        val pressureValues = pressureData?.let {
            decoder.decodeMotionBytes(it).toList()
        }

        val sensorData = decoder.toWatsonSensorData(decodedImuData)

        val classifier = SegmentLocationClassifier()
        val locationSegments = classifier.classify(
            context = context,
            imuData = decodedImuData,
            sessionId = session.startTime
        )

        sessionSampler = SessionSampler(
            locationSegments?.toList(),
            pressureValues, sensorData, context
        )

        // Returning this lets a caller chain collectPelveRixScores or getRawSensorPackets
        // directly.
        return this
    }

    private fun ensureInitialized() {
        // Throws IllegalStateException when neither process method has run yet.
        check(::sessionSampler.isInitialized) {
            "sessionSampler not initialized. call IMUDataProcessor.processImuData()"
        }
    }

    /**
     * Groups the metrics by gap. The first entry for a gap creates a state with width 1, and each
     * later entry adds 1 to width and sums end into x, start into y and radius into scale.
     * Example: two entries with gap 3, end 4 and 6 and start 10 and 20 give key 3 width 2, x 10
     * and y 30.
     */
    private fun aggregateSessionScores(
        sessionScores: List<SpacingMetrics>,
    ): Map<Int, DropdownLayoutState> {
        PririrenLog.v("SessionDataCreator", "SessionDataCreator getSegmentWiseScores ")
        val scoresMap = mutableMapOf<Int, DropdownLayoutState>()

        for (i in sessionScores) {
            // An empty input yields an empty map, which buildPelveRixScores then fills entirely
            // with defaults.
            if (scoresMap[i.gap] == null) {
                scoresMap[i.gap] = DropdownLayoutState().apply {
                    this.selected = i.gap
                    this.width = 1
                    this.x = i.end
                    this.y = i.start
                    this.scale = i.radius
                }
            } else {
                scoresMap[i.gap]?.let { scoreAt ->
                    scoreAt.width += 1
                    scoreAt.x += i.end
                    scoreAt.y += i.start
                    scoreAt.scale += i.radius
                    scoresMap[i.gap] = scoreAt
                }
            }
        }

        return scoresMap
    }

    /** Builds one [PelveRixScores] entry for every segment from -1 to 15. */
    private fun buildPelveRixScores(
        segmentWiseScores: MutableMap<Int, DropdownLayoutState>
    ): Pair<Int, ArrayList<PelveRixScores>> {
        // Always ends up with 17 entries in location order from -1 to 15; map keys outside that
        // range are ignored.
        val userPieData = ArrayList<PelveRixScores>()
        // Sums the y totals (summed start values) of present locations, not their widths.
        var totalTime = 0

        for (location in -1..15) {
            val pelveRixScores = PelveRixScores()
            val scoreAt = segmentWiseScores[location]

            // A width of 0 counts as missing, which also keeps the divisions below from dividing
            // by zero; aggregateSessionScores never produces width 0.
            if (scoreAt != null && scoreAt.width != 0) {
                totalTime += scoreAt.y
                pelveRixScores.apply {
                    elapsedTime = scoreAt.width.toLong()
                    // subSegment is the gap key plus 1, so locations -1 to 15 become 0 to 16.
                    subSegment = scoreAt.selected + 1
                    PririrenLog.v("SessionDataCreator", "SessionDataCreator location  $subSegment $elapsedTime")
                    // The sample count divided by 10; width 2 gives 0.2.
                    locationScore = elapsedTime.toFloat() / 10
                    // One minus the mean end value over 10; with width 2 and x 10 this is 1 -
                    // 10/20 = 0.5.
                    pressureScore = (1f - scoreAt.x / (scoreAt.width * 10f))
                    // One minus the mean start value over 31; with width 2 and y 30 this is 1 -
                    // 30/62, about 0.52.
                    scrubbingScore = 1f - scoreAt.y.toFloat() / (scoreAt.width * 31f)
                }
                userPieData.add(pelveRixScores)
                PririrenLog.v("SessionDataCreator", "SessionDataCreator location score ${pelveRixScores.locationScore} ${pelveRixScores.subSegment}")
            } else {
                // Default values for missing segments
                pelveRixScores.apply {
                    // Missing locations get zero time and location score, and pressure and
                    // scrubbing scores of 1, the same values the formulas above give for sums of
                    // zero.
                    elapsedTime = 0
                    subSegment = location + 1
                    locationScore = 0f
                    pressureScore = 1f
                    scrubbingScore = 1f
                }
                PririrenLog.v("SessionDataCreator", "SessionDataCreator location score ${pelveRixScores.locationScore}")
                userPieData.add(pelveRixScores)
            }
        }

        // The Int total is never null here, even though collectPelveRixScores declares Int?.
        return Pair(totalTime, userPieData)
    }

    /**
     * Get mouth map scores for current session
     * @return Pair of total time and map scores
     */
    fun collectPelveRixScores(): Pair<Int?, List<PelveRixScores>> {
        ensureInitialized()

        // buildSegments is called on every call, so repeated calls rebuild the scores from the
        // same sampler.
        val segmentWiseScores = sessionSampler.buildSegments()
        val aggregateSessionScores = aggregateSessionScores(segmentWiseScores)
        // toMutableMap copies the map only to match the parameter type; the copy is not modified.
        val pelveRixScores = buildPelveRixScores(aggregateSessionScores.toMutableMap())
        return pelveRixScores
    }

    /**
     * Get raw sensor packet data for current session
     * @return RawSensorPacketsContent containing all sensor data
     */
    fun getRawSensorPackets(): RawSensorPacketsContent {
        // Throws if neither process method has run.
        ensureInitialized()
        return sessionSampler.buildContent()
    }

}
