package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores

import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.model.WatsonAnalysisConstants

/**
 * Calculates the PelveRixScores from the WatsonResult object. Each object is one calculated item representing the
 * score for one subsegment.
 */
class PelveRixScoresCalculator(private val watsonResults: List<WatsonResult>?) {

    /**
     * Holds exactly MAX_SUB_SEGMENTS entries, and the entry at index i has subSegment i.
     */
    val pelveRixScores: ArrayList<PelveRixScores> = arrayListOf()

    /**
     * Order matters: the list must be filled before scoring, because scoring reads
     * pelveRixScores[i] for every subsegment.
     */
    init {
        initializeScoreList()
        getScoreForSubSegments()
    }

    /**
     * subSegment must be in 0 until MAX_SUB_SEGMENTS, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun calculateCountForWatsonResult(countArray: IntArray, pressureArray: IntArray, scrubbingArray: IntArray, watsonResult: WatsonResult) {
        val subSegment = watsonResult.subSegment

        // Count the packet and sum up its pressure and scrubbing
        countArray[subSegment]++
        pressureArray[subSegment] += watsonResult.pressure
        scrubbingArray[subSegment] += watsonResult.scrubbing
    }

    private fun getScoreForSubSegments() {
            val countArray = IntArray(MAX_SUB_SEGMENTS)
            val pressureArray = IntArray(MAX_SUB_SEGMENTS)
            val scrubbingArray = IntArray(MAX_SUB_SEGMENTS)

            // With null results every count stays 0, so every subsegment gets the default scores.
            if (watsonResults != null) {
                for (i in watsonResults.indices) {
                    calculateCountForWatsonResult(countArray, pressureArray, scrubbingArray, watsonResults[i])
                }
            }

            // After the if/else, locationScore is set again for every subsegment as count / 310f.
            // For example, 155 packets give 0.5. It is not clamped here, so 620 packets give 2.0.
            for (i in 0 until MAX_SUB_SEGMENTS) {
                val score = pelveRixScores[i]
                val count = countArray[i]

                // Skipping the averages when count is 0 avoids a division by zero. An untouched
                // subsegment reads as location 0, pressure 1 and scrubbing 1.
                if (count == 0) {
                    score.locationScore = SCORE_LOCATION_DEFAULT
                    score.scrubbingScore = SCORE_SCRUBBING_DEFAULT
                    score.pressureScore = SCORE_PRESSURE_DEFAULT
                } else {

                    // Scrubbing score, 1.0 minus the average scrubbing of the packets
                    score.scrubbingScore = SCORE_SCRUBBING_DEFAULT - scrubbingArray[i].toFloat() / count

                    // Pressure score, 1.0 minus the average pressure of the packets
                    score.pressureScore = SCORE_PRESSURE_DEFAULT - pressureArray[i].toFloat() / count
                }

                // Packets count relative to the max packets per subsegment
                score.locationScore = SCORE_LOCATION_DEFAULT + count / MAX_PACKETS_PER_SUBSEGMENT
            }
        }

    private fun initializeScoreList() {
        for (i in 0 until MAX_SUB_SEGMENTS) {
            val scores = PelveRixScores()
            scores.subSegment = i
            pelveRixScores.add(scores)
        }
    }

    companion object {

        private const val TAG = "PelveRixScoresCalculator"

        const val MAX_SUB_SEGMENTS = 17

        /**
         * Equals 310f. Because it is a Float, count / MAX_PACKETS_PER_SUBSEGMENT is a float
         * division and not an integer one.
         */
        const val MAX_PACKETS_PER_SUBSEGMENT = 100f * 3.1f

        // Score Zero Values (Default)
        private const val SCORE_LOCATION_DEFAULT = 0f
        private const val SCORE_PRESSURE_DEFAULT = 1f
        private const val SCORE_SCRUBBING_DEFAULT = 1f

        private const val SCORE_LOCATION_MAX = 1f

        /**
         * One share goes to the outer surface and one to the inner surface. About a third stays on
         * the chewing surface.
         */
        private const val SPLIT_AMOUNT = 0.333f

        /**
         * Clamps only the upper bound. Values below 0 pass through unchanged.
         */
        private fun adjustLocationScoreThreshold(locationScore: Float): Float {

            // Clamp the location score to its maximum
            return if (locationScore > SCORE_LOCATION_MAX) {
                SCORE_LOCATION_MAX
            } else locationScore

        }

        /**
         * Changes the given score in place.
         */
        fun adjustLocationScoreThreshold(score: PelveRixScores) {
            score.locationScore = adjustLocationScoreThreshold(score.locationScore)
        }

        /**
         * Upper Right Arches.
         */
        private fun processUpperRight(scores: ArrayList<PelveRixScores>) {
            // Looks up entries by enum ordinal, so the list must be ordered so that index equals
            // WatsonSubSegment ordinal, as initializeScoreList builds it.
            val upperRightChewing = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_CHEWING.ordinal]
            val upperRightOuter = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_OUTER.ordinal]
            val upperRightInner = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERRIGHT_INNER.ordinal]

            setLocationScoresFromChewing(upperRightChewing, upperRightOuter, upperRightInner)
        }

        /**
         * Upper Left Arches.
         */
        private fun processUpperLeft(scores: ArrayList<PelveRixScores>) {
            val upperLeftChewing = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_CHEWING.ordinal]
            val upperLeftOuter = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_OUTER.ordinal]
            val upperLeftInner = scores[WatsonAnalysisConstants.WatsonSubSegment.UPPERLEFT_INNER.ordinal]

            setLocationScoresFromChewing(upperLeftChewing, upperLeftOuter, upperLeftInner)
        }

        /**
         * Lower Right Arches.
         */
        private fun processLowerRight(scores: ArrayList<PelveRixScores>) {
            val lowerRightChewing = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_CHEWING.ordinal]
            val lowerRightOuter = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_OUTER.ordinal]
            val lowerRightInner = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERRIGHT_INNER.ordinal]

            setLocationScoresFromChewing(lowerRightChewing, lowerRightOuter, lowerRightInner)
        }

        /**
         * Lower Left Arches.
         */
        private fun processLowerLeft(scores: ArrayList<PelveRixScores>) {
            val lowerLeftChewing = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_CHEWING.ordinal]
            val lowerLeftOuter = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_OUTER.ordinal]
            val lowerLeftInner = scores[WatsonAnalysisConstants.WatsonSubSegment.LOWERLEFT_INNER.ordinal]

            setLocationScoresFromChewing(lowerLeftChewing, lowerLeftOuter, lowerLeftInner)
        }

        /**
         * The location score for Chewing Surfaces is partially shared with the score of Outer Surfaces
         * and Inner Surfaces.
         */
        private fun setLocationScoresFromChewing(chewingScores: PelveRixScores, outerScores: PelveRixScores, innerScores: PelveRixScores) {
            val chewingLocationScore = chewingScores.locationScore

            // Only a positive chewing score is shared, so 0 and negative scores stay as they are.
            if (chewingLocationScore > 0) {
                // Brushing Position Chewing, mimics that we also brush parts of Outer and Inner
                val reducedGoodness = SPLIT_AMOUNT * chewingLocationScore

                outerScores.locationScore = outerScores.locationScore + reducedGoodness
                innerScores.locationScore = innerScores.locationScore + reducedGoodness
                // The total is kept. For example, chewing 0.9 moves 0.2997 to outer and 0.2997 to
                // inner and keeps 0.3006. Outer or inner can go above 1.0 here.
                chewingScores.locationScore = chewingScores.locationScore - reducedGoodness * 2
            }

        }

        /**
         * Returns copies of the given scores with the chewing surface location scores shared with the outer and inner
         * surfaces.
         */
         fun adjustChewingSubSegmentScores(pelveRixScores: List<PelveRixScores>): List<PelveRixScores> {

            // Works on copies, so the list passed in is never changed. The list must cover every
            // chewing, outer and inner ordinal.
            val scoresClone = ArrayList(pelveRixScores.map { it.copy() })

            // Chewing Surface Shared With Outer and Inner
            processUpperRight(scoresClone)
            processUpperLeft(scoresClone)
            processLowerRight(scoresClone)
            processLowerLeft(scoresClone)

            return scoresClone
        }

        /**
         * Check whether the chewing scores can be adjusted, which is the case from version 1 on.
         * @param mmScoreVersion
         */
        fun canAdjustChewingSubSegmentScores(mmScoreVersion: Int): Boolean {
            // Versions 1 and up return true. Versions 0 and below return false.
            PririrenLog.i(TAG, "canAdjustChewingSubSegmentScores:" + (mmScoreVersion >= 1))
            return if (mmScoreVersion >= 1) {
                true
            } else false
        }
    }

}
