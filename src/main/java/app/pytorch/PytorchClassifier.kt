/*
 * Runs a PyTorch model kept in one shared Module. loadModel loads it once from the file MlLoader
 * supplies. classify feeds it flat float input and turns the second element of the output tuple
 * into Recognition values. close destroys the module. classify returns null until loadModel has
 * succeeded.
 */
package app.pytorch

import android.content.Context
import app.inference.Recognition
import com.facebook.jni.CppException
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.io.IOException
import org.pytorch.IValue
import org.pytorch.Module
import org.pytorch.Tensor

object PytorchClassifier {
    private const val TAG = "PytorchClassifier"
     const val batchSize = 8
    /**
     * Shared by every caller of this object; null before a successful load and again after close.
     */
    private var module: Module? = null

    private fun toPredictions(modelOutput: Array<IValue>, numberOfSamples: Int): List<Recognition> {
        // Each long is narrowed to Int and paired with a fresh two-float array, so there is one
        // Recognition per column.
        val scores = modelOutput[1].toTensor().dataAsLongArray
        val classes = Array(numberOfSamples) { FloatArray(2) }
        val predictions = List(numberOfSamples) { i ->
            PririrenLog.i(TAG, "Offline predictions ${scores[i]}")
            Recognition(scores[i].toInt(), classes[i])
        }
        return predictions
    }

    fun close() {
        module?.let {
            PririrenLog.v(TAG, "PytorchClassifier closed after operation")
            module?.destroy()
            module = null
        }
    }

    fun loadModel(context: Context) {
        try {
            // Loads only when no module is held, so repeated calls reuse the same one.
            if(module == null) {
                module = Module.load(MlLoader.getModelFile(context).absolutePath)
                PririrenLog.v(TAG, "Loading module")
            }
        } catch (e: CppException) {
            AnalyticsTracker.sendTechnicalError("PytorchError", "Model failed to load")
            // A native load failure also starts a fresh download of the models.
            MlDownloadService(context).downloadModels(true)
            PririrenLog.e(TAG, "Error Loading module ${e.message}")
        } catch (e: IllegalArgumentException) {
            e.message?.let { AnalyticsTracker.sendTechnicalError("PytorchError", it) }
            PririrenLog.e(TAG, "Error Loading module ${e.message}")
        }catch (e: IOException) {
            PririrenLog.e(TAG, "Error reading model", e.message)
        }
    }

    fun classify(input: FloatArray) : List<Recognition>?{
        val milliSecondsTime = System.currentTimeMillis()
        val resultList: List<Recognition>?
        val interpolatedPoints : Int = input.size/6
        // Input is read as six rows of equal length: 60 floats give a 6×10 tensor and ten
        // predictions.
        val etensor =  Tensor.fromBlob(input, longArrayOf(6, interpolatedPoints.toLong()))
        // With no module loaded, output is null and so is the returned list.
        val output = module?.forward(IValue.from(etensor))
        val array = output?.toTuple()
        PririrenLog.i(TAG, "Time taken for inference ${(System.currentTimeMillis()-milliSecondsTime)}")
        resultList = array?.let {
            toPredictions(it, interpolatedPoints)
        }
        return resultList
    }
}
