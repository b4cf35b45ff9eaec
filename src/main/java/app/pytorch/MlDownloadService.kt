package app.pytorch

import android.content.Context
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import gartavik.AppInfraHolder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Downloads the segment model into the file MlLoader checks. The address comes from service
 * discovery (service id "ml.model"). One download runs at a time for the whole app, whichever
 * instance started it, so the many triggers (start, sign-in, each return home) cost nothing once
 * the model is stored.
 */
class MlDownloadService(private val context: Context) {

    fun startDownload() = downloadModels(false)

    /**
     * Downloads the model when none is stored; force downloads it again over a stored one (a
     * model that failed to load). Nothing starts while a download runs.
     */
    fun downloadModels(force: Boolean) {
        if (downloadJob?.isActive == true) return
        if (!force && MlLoader.isModelLoaded(context)) return
        downloadJob = GlobalScope.launch(Dispatchers.IO) { download() }
    }

    private suspend fun download() {
        val modelUrl = fetchModelUrl() ?: return
        val target = MlLoader.getModelFile(context)
        val partFile = File(target.parentFile, target.name + ".part")
        try {
            val connection = URL(modelUrl).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    PririrenLog.e(TAG, "Model download failed: ${connection.responseCode}")
                    return
                }
                connection.inputStream.use { input -> partFile.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            // The stored model is replaced only by a complete download.
            if (!partFile.renameTo(target)) PririrenLog.e(TAG, "Model could not be stored")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PririrenLog.e(TAG, "Model download failed: ${e.message}")
        } finally {
            partFile.delete()
        }
    }

    private suspend fun fetchModelUrl(): String? = suspendCancellableCoroutine { continuation ->
        val serviceDiscovery = AppInfraHolder.getInstance().appInfra?.serviceDiscovery
        if (serviceDiscovery == null) {
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        serviceDiscovery.getServicesWithCountryPreference(
            arrayListOf(SERVICE_ID),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                    if (continuation.isActive) continuation.resume(urlMap[SERVICE_ID]?.configUrls)
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String) {
                    PririrenLog.e(TAG, "No model address: $message")
                    if (continuation.isActive) continuation.resume(null)
                }
            },
            null
        )
    }

    companion object {
        private const val TAG = "MlDownloadService"
        private const val SERVICE_ID = "ml.model"
        private var downloadJob: Job? = null
    }
}
