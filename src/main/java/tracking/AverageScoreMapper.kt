/*
 * Turns a list of week view items into one AverageScore by reading each item's donut type and
 * filling the matching field. Scrubbing and pressure items give a color label, frequency items
 * give their summary padded to one decimal, time items copy their summary, and other types are
 * only logged. When several items share a type, the last one wins.
 */
package tracking

import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.utility.log.PririrenLog

class AverageScoreMapper {
    companion object {

        /**
         * The when has no else branch, so adding a new color constant stops this from compiling
         * until it is mapped.
         */
        private fun colorName(progressColor: WeekViewModelColors) = when (progressColor) {
            WeekViewModelColors.GREEN -> "good"
            WeekViewModelColors.AMBER -> "bad"
        }

        fun toAverageScore(item: ArrayList<WeekViewModel2>): AverageScore {
            val averageScore = AverageScore()
            item.forEach {
                when (it.donutType) {
                    DonutType.SCRUBBING -> {
                        averageScore.scrubbingMessage = colorName(it.colors)

                    }
                    DonutType.PRESSURE -> {
                        averageScore.pressureMessage = colorName(it.colors)

                    }

                    DonutType.FREQUENCY -> {
                        var score = it.summary
                        // A one-character summary such as "4" becomes "4.0", while "4.5" stays
                        // unchanged.
                        if (it.summary.toString().length == 1) {
                            score += ".0"
                        }
                        averageScore.frequencyScore = score
                    }

                    DonutType.TIME -> {
                        averageScore.duration = it.summary

                    }
                    else -> PririrenLog.i("RegularUseAnalyticsUtil", "populateAverageScore: $item")
                }


            }
            return averageScore
        }

    }

}
