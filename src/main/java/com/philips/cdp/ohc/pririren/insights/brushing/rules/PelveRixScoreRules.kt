/*
 * Provides static checks that judge a session's pressure, location and scrubbing quality by
 * counting sub-segment scores below 0.6. Each check looks only at the first session, returns false
 * for an empty list, and compares the count against a caller-supplied threshold. When the
 * session's IMU data is invalid, the location and scrubbing checks return false, while the
 * pressure check falls back to the session-wide pressureAvg.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores

class PelveRixScoreRules {

    companion object {
        /**
         * Does not check for an empty list itself; its only caller, isPressurePoor, does that
         * check first.
         */
        private fun hasPoorPressureSegments(
            result: List<SessionDataWithSummary>,
            thresholdSegmentCount: Int
        ): Boolean {
            var poorPressureSegmentCount = 0
            // Counts only the 12 sub-segments returned by getOnly12SubSegmentData; a score of
            // exactly 0.6 is not counted as poor.
            for (data: PelveRixScores in result[0].getOnly12SubSegmentData()) {
                if (data.pressureScore < 0.6f) {
                    poorPressureSegmentCount++
                }
            }
            return poorPressureSegmentCount >= thresholdSegmentCount
        }

        /**
         * @param thresholdSegmentCount minimum number of poor segments to return true
         */
        fun hasPoorLocationSegments(
            result: List<SessionDataWithSummary>,
            thresholdSegmentCount: Int
        ): Boolean {
            // These early returns make both an empty list and invalid IMU data count as not poor.
            if (result.isEmpty()) return false
            if (result[0].isImuDataInvalid()) return false
            var poorLocationSegmentCount = 0
            for (data: PelveRixScores in result[0].getOnly12SubSegmentData()) {
                if (data.locationScore < 0.6f) {
                    poorLocationSegmentCount++
                }
            }
            // For example, 4 poor segments against a threshold of 3 gives true at a duration of
            // 90, but false at a duration of 60.
            return result[0].duration > 60 && poorLocationSegmentCount >= thresholdSegmentCount
        }

        fun isPressurePoor(
            result: List<SessionDataWithSummary>,
            thresholdSegmentCount: Int
        ): Boolean {
            if (result.isEmpty()) return false
            // Unlike the location and scrubbing checks, invalid IMU data still gives a result
            // here: the session average is compared to 0.6 and thresholdSegmentCount is ignored.
            return if (result[0].isImuDataInvalid()) {
                result[0].pressureAvg < 0.6f
            } else {
                hasPoorPressureSegments(result, thresholdSegmentCount)
            }
        }

        fun hasPoorScrubbingSegments(
            result: List<SessionDataWithSummary>,
            thresholdSegmentCount: Int
        ): Boolean {
            if (result.isEmpty()) return false
            if (result[0].isImuDataInvalid()) return false
            var poorSegmentCount = 0
            for (data: PelveRixScores in result[0].getOnly12SubSegmentData()) {
                if (data.scrubbingScore < 0.6f) {
                    poorSegmentCount++
                }
            }
            // Unlike hasPoorLocationSegments, this check has no duration condition.
            return poorSegmentCount >= thresholdSegmentCount
        }
    }
}
