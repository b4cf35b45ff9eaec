/*
 * Turns interleaved six-channel IMU samples into a scaled float array with one block per channel
 * and runs it through the shared PytorchClassifier. classify loads the model with the given
 * context, stores that context, builds the features and returns the classifier's recognitions.
 */
package location

import android.content.Context
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.inference.Recognition
import app.pytorch.PytorchClassifier

class SegmentLocationClassifier {
    private val classifier: PytorchClassifier

    lateinit var context: Context

    init {
        classifier = PytorchClassifier
    }

    private fun toFeatureArray(sampleValueArray: DoubleArray, sessionId: Long): FloatArray {

        PririrenLog.v(TAG,"Offline imu sample: "+sampleValueArray.size)
        PririrenLog.v(TAG,"session_Id: "+sessionId)

        // Samples are interleaved six per time step, so 60 doubles give 10 steps, and integer
        // division drops any leftover values.
        val sampleArrayLen = sampleValueArray.size / sampleChannels

        // each channel occupies its own consecutive block of the samples array
        val samples = FloatArray(sampleArrayLen * 6)
        for (channel in 0..5) {
            val scaleFactor = Companion.scaleFactors[channel].toFloat()
            // Output block 0 reads input channel 3 and block 3 reads channel 0, so the two triples
            // swap places; with 10 steps, samples[i] = input[i*6+3] * scaleFactors[0].
            val orderedChannel = channelOrder[channel]
            val sampleRowIndex = sampleArrayLen * channel
            for (i in 0 until sampleArrayLen) samples[sampleRowIndex + i] =
                (sampleValueArray[i * sampleChannels + orderedChannel] * scaleFactor).toFloat()
        }
        return samples
    }

    fun classify(context: Context, imuData: DoubleArray, sessionId: Long) : List<Recognition>?{
        classifier.loadModel(context)
        this.context= context
        val features = toFeatureArray(imuData,sessionId)
        return classifier.classify(features)
    }

    companion object {
        private const val TAG = "SegmentLocationClassifier"

        const val sampleChannels = 6

        private val scaleFactors = doubleArrayOf(0.0023936400000000003, 0.0023936400000000003,
            -0.0023936400000000003, 0.0006108666666666667,
            0.0006108666666666667, -0.0006108666666666667)

        private val channelOrder = intArrayOf(3, 4, 5, 0, 1, 2)
    }
}
