/*
 * Runs each CameraX analysis frame through a single ML Kit barcode scanner and hands the detected
 * barcodes or the error to the two listeners given at construction. Each frame is closed once its
 * scan completes, or at once if it has no media image, so the camera can deliver the next frame.
 */
package barcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class BarcodeAnalyzer(
    private val successListener: OnSuccessListener<List<Barcode>>,
    private val failureListener: OnFailureListener
) : ImageAnalysis.Analyzer {
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(256, 4096, 1, 2, 4, 16, 32, 64, 128, 2048, 1024, 512)
        .build()
    /**
     * One scanner client is built per analyzer and reused for every frame.
     */
    private val scanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            // Pass the image to the barcode scanner
            scanner.process(inputImage)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener)
                .addOnCompleteListener {
                    // The complete listener runs after either success or failure, so the frame is
                    // closed in both cases only after the scanner has finished reading it.
                    image.close()
                }

        } else {
            // A frame without an image must still be closed, or the analysis stream stalls.
            image.close()
        }
    }
}
