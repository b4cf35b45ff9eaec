/*
 * A Moments subclass that overrides measurementGroups with its own mutable list, starting empty
 * and exposed through a plain getter.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class ContentLikeMoment : Moments() {

    override var measurementGroups: ArrayList<MeasurementGroup> = ArrayList<MeasurementGroup>()
        get() = field
}
