/*
 * Wraps an optional DartConfiguration and prints it under the label Config instead of the class
 * name.
 */
package app.oblania

data class DartConfigHolder(
    val dartConfig: DartConfiguration?
){
    override fun toString(): String {
        return "Config(dartConfig=$dartConfig)"
    }
}
