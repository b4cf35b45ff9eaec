package app.download

/**
 * FileMetadata class for appendToEOF functionality
 *
 * @param deviceID - The device ID of the device
 * @param serviceName - The name of the service that requires this file
 * @param filename - The name of the file that needs data to be appended
 * @param appendToEOF - Whether to append to the end of the file
 */
data class FileMetadata(
    val deviceID: String,
    val serviceName: String,
    val filename: String,
    val appendToEOF: Boolean = false
)
