/*
 * Subclass of Moments whose measurementGroups override is a fresh, initially empty ArrayList,
 * created separately for each instance of this class.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.MeasurementGroup
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments

class InsightWeeklyPrivaNexMapMoment : Moments() {

    override var measurementGroups: ArrayList<MeasurementGroup> = ArrayList()

}
