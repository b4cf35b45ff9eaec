package logging

/**
 * The shared code's logger, reached either directly or through [logger].
 */
object AppLogger {
    val logger: Logger = Logger

    fun log(tag: String, message: String) = Logger.log(tag, message)
}
