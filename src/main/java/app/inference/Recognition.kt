/*
 * Holds an integer precision and a float array, with equality, hashing and text output based on
 * the array's elements rather than the array object.
 */
package app.inference

public class Recognition(precision: Int, probability: FloatArray) {
    public val precision: Int = precision
    private val probability: FloatArray = probability

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Recognition

        if (precision != other.precision) return false
        // Plain == on FloatArray compares references, so contentEquals is used; hashCode uses
        // contentHashCode to match, so equal instances hash equal.
        if (!probability.contentEquals(other.probability)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = precision
        result = 31 * result + probability.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Recognition(precision=$precision, probability=${probability.contentToString()})"
    }
}
