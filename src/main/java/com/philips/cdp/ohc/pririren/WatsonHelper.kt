/*
 * Keeps one shared WatsonAnalysis engine, which is created on first request with fixed tuning
 * values and stored calibration data. destruct releases the engine, so the next request builds a
 * fresh one. getWatsonAnalysis, getCorrectionModel and destruct are synchronized on the object, so
 * creation, model reads and teardown do not overlap. toWatsonResult turns an engine result into a
 * timestamped WatsonResult, and isOnlineCalibrationRequired reports whether stored calibration
 * data is missing.
 */
package com.philips.cdp.ohc.pririren

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonGuidedSegments
import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.cdp.ohc.watson.WatsonAnalysis
import com.philips.cdp.ohc.watson.model.WatsonAnalysisResult
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel
import com.philips.cdp.ohc.watson.model.WatsonLibraryConfig
import com.philips.cdp.ohc.watson.model.WatsonState

object WatsonHelper {
    val instance get() = this
    /**
     * Null until the first getWatsonAnalysis call, and null again after destruct.
     */
    private var watsonAnalysis: WatsonAnalysis? = null
    /**
     * True only while destruct runs. It is read without the lock through isDestructing.
     */
    private var destructing = false

    /**
     * Null input gives null. The timestamp is the conversion time, not the time the data was
     * sensed. guidedSegment is left at its default when the subsegment has no entry in the map.
     */
    fun toWatsonResult(result: WatsonAnalysisResult?): WatsonResult? {
        if (result == null) return null
        val watResult = WatsonResult()
        watResult.timestamp = (System.currentTimeMillis())
        val subSegment = result.getSubSegment()
        watResult.subSegment = (subSegment)
        if (WatsonGuidedSegments.subSegmentMap
                .containsKey(subSegment)
        ) watResult.guidedSegment =
            WatsonGuidedSegments.subSegmentMap[subSegment]!!
            .toInt()
        val smResult = result.getSmResult()
        // Scrubbing becomes 1 when detected and 0 otherwise.
        watResult.scrubbing = if (smResult.isScrubbingDetected) 1 else 0
        val pressure = result.getPressure()
        watResult.pressure = (pressure)
        return watResult
    }

    @Synchronized
    fun destruct() {
        PririrenLog.i(
            "WatsonHelper",
            "destructWatson called from thread " + Thread.currentThread().getId()
        )
        destructing = true
        if (watsonAnalysis != null) {
            if (watsonAnalysis != null) {
                watsonAnalysis!!.watsonDestruct()
            }
            watsonAnalysis = null
        }
        destructing = false
    }

    @Synchronized
    fun getWatsonAnalysis(context: Context?): WatsonAnalysis? {
        // Creation happens under the lock, so concurrent first calls build only one engine.
        if (watsonAnalysis == null) {
            watsonAnalysis = createAnalysis(context)
        }
        return watsonAnalysis
    }

    @Synchronized
    fun getCorrectionModel(context: Context?): WatsonCorrectionModel? {
        // May create the shared engine as a side effect.
        val analysis = getWatsonAnalysis(context)
        if (analysis != null) {
            val correctionModel = WatsonCorrectionModel()
            analysis.getCorrectionModelString(correctionModel)
            // An invalid model yields null rather than a partly filled object.
            if (correctionModel.isModelValid) {
                correctionModel.timeStamp = System.currentTimeMillis()
                return correctionModel
            }
        }
        return null
    }

    /**
     * Not synchronized and not cached: calling it directly returns a new engine that is
     * independent of the shared one.
     */
    fun createAnalysis(context: Context?): WatsonAnalysis? {
        PririrenLog.i("WatsonHelper", "init called " + Thread.currentThread().getId())
        val libConfig = WatsonLibraryConfig()
        libConfig.setKAcc(0.0023936400000000003)
        libConfig.setKGyro(0.0005833333333333334)
        libConfig.setDeltaTime(0.031512605042016806)
        libConfig.setPostProcessingThreshold(0.5)
        // Evaluates to a window of 1.0 second.
        libConfig.setScrubbingPostProcessingTimeWindowSec((1 / 1.0).toDouble())
        libConfig.setSessionType(1)
        val state = WatsonState()
        val helper = SharedPreferencesHelper.getInstance(context)
        // Stored calibration data, replaced by an empty array when none exists
        var data = PririrenUtils.getCalibrationData(
            if (context != null) AppServices.getCache(context) else null,
            helper
        )
        // Missing calibration becomes an empty array, so the state size is 0 and the engine starts
        // without calibration.
        if (data == null || data.size == 0) data = ByteArray(0)
        // The version is read from preferences even when no calibration data is stored.
        state.version = helper.syncPreference.getCalibrationVersion()
        state.data = data
        state.size = data.size
        val analysis = WatsonAnalysis()
        analysis.setLibraryConfig(libConfig, state)
        return analysis
    }

    val isDestructing: Boolean
        get() = destructing

    /**
     * True when the stored calibration data is null or empty. It reads the same source that
     * createAnalysis uses.
     */
    fun isOnlineCalibrationRequired(context: Context?): Boolean {
        val data = PririrenUtils.getCalibrationData(
            if (context != null) AppServices.getCache(context) else null,
            SharedPreferencesHelper.getInstance(context)
        )
        val isRequired: Boolean = data == null || data.size == 0
        LogHelper.logNoOp("WatsonHelper", "isOnlineCalibrationRequired: $isRequired")
        return isRequired
    }
}
