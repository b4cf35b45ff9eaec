package logging2

actual object Clock {
    /**
     * The time in millis according to GMT-0 (UTC).
     */
    internal actual fun now(): Long = System.currentTimeMillis()
}
