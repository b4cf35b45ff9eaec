/*
 * Pairs a nullable numeric code with a nullable description to report a failed API call, and
 * provides shared presets numbered 1001 to 1006 for common failures.
 */
package app.oblania

data class NetworkError(val errorCode: Int?, val errorDescription: String?) {
    /**
     * As a data class, an error with the same code and description equals a preset, so presets can
     * be matched with ==.
     */
    companion object {
        val genericException = NetworkError(1001, "Exception occurred while invoking api")
        val baseUrlMissing = NetworkError(1002, "Base Url missing")
        val endpointIdMissing = NetworkError(1003, "Endpoint Id missing")
        val relationshipIdMissing = NetworkError(1004, "Relationship Id missing")
        val endpointIdNotFound = NetworkError(1005, "Endpoint Id not found")
        val connectTimeout = NetworkError(1006, "ConnectTimeoutException")
    }
}
