/*
 * Builds a tongue-clean Session with fixed mode, source, duration and purpose from a start time
 * and a profile.
 */
package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import java.util.Calendar

object SessionFactory {

    fun createTongueCleanSession(time: Long, profileId: String?): Session {
        val session = Session()
        session.setBrushingMode("TONGUE_CLEAN")
        session.setBhSerialNumber("")
        session.setSourceType("manualToothbrush")
        session.setDuration(20)
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        session.setStartTime(cal.timeInMillis)
        // A future start is clamped to now. The end is then set 20000 ms after the final start, so
        // it never comes before the start.
        if (session.getStartTime() > System.currentTimeMillis()) {
            session.setStartTime(System.currentTimeMillis())
        }
        session.setEndTime(session.getStartTime() + 20000)
        // A null profile is stored as an empty string.
        session.setProfileID(profileId?:"")
        session.setPurpose(3)
        return session
    }
}
