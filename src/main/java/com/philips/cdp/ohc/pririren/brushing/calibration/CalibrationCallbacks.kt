/*
 * Hooks through which calibration reports start, stop, progress, completion or error.
 */
package com.philips.cdp.ohc.pririren.brushing.calibration

interface CalibrationCallbacks {
    fun onStart()
    fun onStop()
    fun onProgress(progress: Int)
    fun onComplete()
    fun onError()
}
