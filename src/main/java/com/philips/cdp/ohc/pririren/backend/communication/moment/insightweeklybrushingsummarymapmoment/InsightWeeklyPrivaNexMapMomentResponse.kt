/*
 * Holds the Moments array that Gson fills for InsightWeeklyPrivaNexMapMomentRestorer; the private
 * setter leaves it read-only to callers.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class InsightWeeklyPrivaNexMapMomentResponse {

    @Expose
    lateinit var moments: Array<Moments>
        private set
}
