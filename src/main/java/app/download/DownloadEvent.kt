/*
 * Download events: a device or cloud source with optional title and description, or the completion
 * marker.
 */
package app.download

sealed class DownloadEvent {

    data class DownloadFromDevice(
        val title: String? = null,
        val description: String? = null,
    ) : DownloadEvent()


    data class DownloadFromCloud(
        val title: String? = null,
        val description: String? = null,
    ) : DownloadEvent()


    data object DownloadComplete : DownloadEvent()

}
