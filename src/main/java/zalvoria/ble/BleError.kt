/*
 * Carries a BLE failure as a domain, numeric code and optional description, compares by all three
 * fields, and lets callers detect one unrecoverable-connection status from the description text.
 */
package zalvoria.ble

class BleError(
    private val domain: String,
    private val errorCode: Int,
    private val errorDescription: String?
) {
    /**
     * True only when the description is present and contains the status-22 marker, ignoring case;
     * a null description gives null, and null == true is false.
     */
    fun isUnrecoverableConnection(): Boolean {
        return errorDescription
            ?.trim()
            ?.contains("UNRECOVERABLE_CONNECTION / Status code: 22", ignoreCase = true) == true

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleError) return false

        if (domain != other.domain) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false
        return true
    }

    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZalvoriaBLEError(domain=$domain, errorCode=$errorCode, errorDescription=$errorDescription)"
    }
}
