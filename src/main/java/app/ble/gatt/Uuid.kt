/*
 * Stores a 128-bit UUID as two longs and converts it to and from the hyphenated 8-4-4-4-12 hex
 * text form. Ordering compares the high half first and then the low half, as signed longs.
 */
package app.ble.gatt

class Uuid(private val mostSigBits: Long, private val leastSigBits: Long) : Comparable<Uuid> {
    private fun Long.formatBits(length: Int): String {
        val s = this.toString(16).uppercase()
        return s.padStart(length, '0')
    }

    override fun compareTo(other: Uuid): Int =
        when {
            mostSigBits < other.mostSigBits -> -1
            mostSigBits > other.mostSigBits -> 1
            leastSigBits < other.leastSigBits -> -1
            leastSigBits > other.leastSigBits -> 1
            else -> 0
        }

    override fun equals(other: Any?): Boolean =
        other != null && other is Uuid && mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits

    /**
     * Folds the xor of both halves into 32 bits by xoring its upper and lower words.
     */
    override fun hashCode(): Int {
        val hilo = mostSigBits xor leastSigBits
        return (hilo shr 32).toInt() xor hilo.toInt()
    }

    /**
     * Each group is masked after shifting, so sign bits never reach the hex text, and then padded
     * with leading zeros; a first group of 0xAB prints as 000000AB.
     */
    override fun toString(): String =
        (mostSigBits shr 32 and 0xFFFFFFFF).formatBits(8) + "-" +
                (mostSigBits shr 16 and 0xFFFF).formatBits(4) + "-" +
                (mostSigBits and 0xFFFF).formatBits(4) + "-" +
                (leastSigBits shr 48 and 0xFFFF).formatBits(4) + "-" +
                (leastSigBits and 0xFFFFFFFFFFFF).formatBits(12)

    companion object {
        private val NIL: Uuid = fromString("00000000-0000-0000-0000-000000000000")

        // Each of the five groups is parsed as hex and shifted into place; a count other than five
        // throws IllegalArgumentException, and a non-hex group throws NumberFormatException from
        // toLong.
        infix fun fromString(name: String): Uuid {
            val components = name.split("-")
            require(components.size == 5) { "Invalid UUID string: $name" }
            val mostSigBits =
                ((components[0].toLong(16) shl 16 or components[1].toLong(16)) shl 16) or components[2].toLong(16)
            val leastSigBits = (components[3].toLong(16) shl 48) or components[4].toLong(16)
            return Uuid(mostSigBits, leastSigBits)
        }
    }
}
