package logging2

object Clock {
    /**
     * The time in millis according to GMT-0 (UTC).
     */
    internal fun now(): Long = System.currentTimeMillis()
}
