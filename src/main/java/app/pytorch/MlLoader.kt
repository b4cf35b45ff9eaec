package app.pytorch

import android.content.Context
import java.io.File

/**
 * Tells whether the segment model that MlDownloadService stores is on the device, so the
 * analysis of brushing segments can run.
 */
object MlLoader {
    private const val MODEL_FILE = "segment_model.ptl"

    internal fun getModelFile(context: Context): File = File(context.filesDir, MODEL_FILE)

    fun isModelLoaded(context: Context): Boolean = getModelFile(context).length() > 0
}
