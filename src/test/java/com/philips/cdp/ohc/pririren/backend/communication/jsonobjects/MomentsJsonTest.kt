/*
 * Checks the moment JSON in both directions with a default Gson: a response body is read into
 * MomentResponse, and ContentLikeMoment and plain Moments objects are written back out. Each call
 * builds a fresh Gson, so no settings are shared between the checks.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects

import android.app.Application
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMoment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The moment JSON that the uploads write and the restores read, through Gson as the senders use it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsJsonTest {

    @Test
    fun restoreReadsMomentsOfAResponse() {
        val json = """{"moments":[{"type":"ElviVik","guid":"g-1","version":"3",
            "lastModified":"2024-01-02T03:04:05.000Z","details":[{"type":"Mode","value":"Clean"}]}]}"""
        // Only the moments list of the response is kept; its one moment carries type, guid,
        // version, lastModified and one detail.
        val moments = Gson().fromJson(json, MomentResponse::class.java).moments

        assertEquals(1, moments.size)
        assertEquals("g-1", moments[0].guid)
        assertEquals("3", moments[0].version)
        assertEquals("Mode", moments[0].getDetails()!![0].type)
        // The response has no measurementGroups key, so the parsed moment holds null there.
        assertNull(moments[0].measurementGroups)
    }

    @Test
    fun groupedMomentWritesItsGroupsOnceAndPlainMomentLeavesNullsOut() {
        val grouped = ContentLikeMoment().apply {
            type = "ContentLike"
            measurementGroups.add(MeasurementGroup())
        }
        val groupedJson = Gson().toJson(grouped)
        assertTrue(groupedJson.contains("\"measurementGroups\":[{\"details\":[]}]"))

        val plainJson = Gson().toJson(Moments().apply { type = "Insurance" })
        // An exact match: Gson leaves null fields out by default, so a plain moment writes only
        // its type and an empty details array.
        assertEquals("{\"type\":\"Insurance\",\"details\":[]}", plainJson)
    }
}
