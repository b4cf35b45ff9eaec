package identifiers

/** Something that names itself with a fixed identifier string. */
interface Identifiable {
    fun identifier(): String
}
