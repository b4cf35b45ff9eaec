/*
 * Holds the moments array parsed from a weekly-insight moment response, which
 * InsightWeeklyMomentRestorer turns into records.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment

import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class InsightWeeklyMomentResponse {
    @Expose
    lateinit var moments: Array<Moments>
}
