// Stand-in for the on-device brushing analysis library (libwatsonWrapper.so), whose natives
// com.philips.cdp.ohc.watson.WatsonAnalysis declares: there is no source and no build of it for
// this machine. Registered for every test in robolectric.properties, it takes the natives' place:
// it keeps the configuration and calibration state it was given, the segment it is guided to and
// the sensor data it is fed; it runs no analysis, so it reports no results through
// WatsonAnalysisResponse and learns no correction model.
package standin.watson

import com.google.gson.Gson
import com.philips.cdp.ohc.watson.WatsonAnalysis
import com.philips.cdp.ohc.watson.model.GyroCompensationData
import com.philips.cdp.ohc.watson.model.WatsonCorrectionModel
import com.philips.cdp.ohc.watson.model.WatsonLibraryConfig
import com.philips.cdp.ohc.watson.model.WatsonSensorData
import com.philips.cdp.ohc.watson.model.WatsonState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(WatsonAnalysis::class)
class ShadowWatsonAnalysis {
    var config: WatsonLibraryConfig? = null
        private set
    /** The calibration data the analysis started from (empty: not calibrated). */
    var calibration = ByteArray(0)
        private set
    var segment = 0
        private set
    var subSegment = 0
        private set
    var sensorPackets = 0
        private set
    var gyroPackets = 0
        private set
    var calibrationSessionType = -1
        private set

    @Implementation
    protected fun setLibraryConfig(libConfig: WatsonLibraryConfig?, watsonState: WatsonState?) {
        config = libConfig
        calibration = watsonState?.data?.copyOf(watsonState.size) ?: ByteArray(0)
    }

    @Implementation
    protected fun isCalibrated(): Int = if (calibration.isNotEmpty()) 1 else 0

    @Implementation
    protected fun startCalibration(sessionType: Int) {
        calibrationSessionType = sessionType
    }

    @Implementation
    protected fun guideToSegment(segmentId: Int, subSegmentId: Int) {
        segment = segmentId
        subSegment = subSegmentId
    }

    @Implementation
    protected fun addSensorData(sensorData: WatsonSensorData?, currentAngle: Int) {
        sensorPackets++
    }

    @Implementation
    protected fun addGyroSensorData(gyroCompensationData: GyroCompensationData?) {
        gyroPackets++
    }

    /** No model is learnt: the model is left as given (not valid). */
    @Implementation
    protected fun getCorrectionModelString(correctionModel: WatsonCorrectionModel?) {
    }

    @Implementation
    protected fun getGyroDataJsonString(gyroCompensationData: GyroCompensationData?): String = Gson().toJson(gyroCompensationData)

    @Implementation
    protected fun getSensorDataJsonString(sensorData: WatsonSensorData?): String = Gson().toJson(sensorData)

    @Implementation
    protected fun getVersion(): String = VERSION

    @Implementation
    protected fun isDebugBuild(): Boolean = false

    @Implementation
    protected fun watsonDestruct() {
        config = null
        calibration = ByteArray(0)
        segment = 0
        subSegment = 0
        sensorPackets = 0
        gyroPackets = 0
    }

    companion object {
        const val VERSION = "stand-in"
    }
}
