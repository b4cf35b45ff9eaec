/*
 * Carries four optional text results of a score summary and gives them value semantics by hand, as
 * a data class would. Equality, hashing and the text form all read the same four fields in the
 * same order.
 */
package tracking

class AverageScore(
        var scrubbingMessage: String? = null,
        var pressureMessage: String? = null,
        var frequencyScore: String? = null,
        var duration: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check here smart-casts other, so the comparisons below can read its fields as
        // an AverageScore.
        when (other) {
            !is AverageScore -> return false
        }

        if (scrubbingMessage != other.scrubbingMessage) return false
        if (pressureMessage != other.pressureMessage) return false
        if (frequencyScore != other.frequencyScore) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an instance with all four fields null hashes to 0.
        var result = scrubbingMessage?.hashCode() ?: 0
        result = 31 * result + (pressureMessage?.hashCode() ?: 0)
        result = 31 * result + (frequencyScore?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AverageScore(" +
                "scrubbingMessage=" + scrubbingMessage +
                ", pressureMessage=" + pressureMessage +
                ", frequencyScore=" + frequencyScore +
                ", duration=" + duration +
                ")"
    }


}
