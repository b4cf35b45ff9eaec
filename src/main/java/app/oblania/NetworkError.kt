package app.oblania

/**
 * As a data class, errors compare by code and description together, so a match against a constant
 * below needs both equal.
 */
internal data class NetworkError(val errorCode: Int?, val errorDescription: String?) {
    companion object {
        val GENERIC_EXCEPTION = NetworkError(1001, "Exception occurred while invoking api")
        val BASE_URL_MISSING = NetworkError(1002, "Base Url missing")
        val ENDPOINT_ID_MISSING = NetworkError(1003, "Endpoint Id missing")
        val RELATIONSHIP_ID_MISSING = NetworkError(1004, "Relationship Id missing")
        val ENDPOINT_ID_NOT_FOUND = NetworkError(1005, "Endpoint Id not found")
        val CONNECT_TIMEOUT = NetworkError(1006, "ConnectTimeoutException")
    }
}
