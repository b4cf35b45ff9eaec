/*
 * Carries the Moments array that Gson deserializes and
 * InsightGenericMomentRestorer.restoreFromResponse consumes; code outside the class can only read
 * it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment

import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class InsightGenericMomentResponse {
    @Expose
    lateinit var moments: Array<Moments>
        private set
}
