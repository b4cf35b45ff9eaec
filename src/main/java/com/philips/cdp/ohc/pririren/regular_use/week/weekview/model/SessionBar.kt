/*
 * Holds one session's data with its bar type (GREY until set), offset and height for drawing.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary

class SessionBar {
    var sessionData: SessionDataWithSummary? = null
    var sessionType: SessionType = SessionType.GREY
    var offset = 0
    var height = 0
}
