/*
 * Pairs URL settings with app settings; neither part may be null.
 */
package app.oblania

data class DartConfiguration(
    val dartUrlConfig: DartUrlConfiguration,
    val dartAppConfig: DartAppConfiguration
)
