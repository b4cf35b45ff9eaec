/*
 * Gson shape of a content-like moments reply. Because moments has a private setter, only
 * deserialization fills it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import com.google.gson.annotations.Expose
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class ContentLikeMomentResponse {
    @Expose
    lateinit var moments: Array<Moments>
        private set
}
