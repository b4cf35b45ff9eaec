/*
 * Holds shared-library settings, an authority string and a logging switch, with value equality and
 * hashing over both fields.
 */
package sharedlib

class SharedLibConfiguration(
    private val authority: String = "",
    val enableLogs: Boolean = false,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedLibConfiguration) return false
        if (authority != other.authority) return false
        return enableLogs == other.enableLogs
    }

    override fun hashCode(): Int {
        var result = authority.hashCode()
        // The hash is the authority hash times 31, plus 1 when logs are enabled or 0 otherwise, so
        // instances that are equal hash alike.
        result = 31 * result + (if (enableLogs) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Configuration(" +
            "authority=$authority, " +
            "enableLogs=$enableLogs" +
            ")"
    }
}
