/*
 * Holds the Moments array that Gson fills from a response; code outside the class can only read
 * it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment

import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class PrisaVoMapMomentResponse {

    @Expose
    lateinit var moments: Array<Moments>
        private set
}
