package callbacks

interface ProductInfoApi : BaseCallback {
    fun readDebugInformation(listener: ResultCallback<String>)
    fun readErrorValuePersistent(listener: ResultCallback<Int>)
    fun readErrorValueVolatile(listener: ResultCallback<Int?>)
    /**
     * Proximity and flash arrive as raw bytes; the other reads give String or Int.
     */
    fun readProximityValue(listener: ResultCallback<ByteArray?>)
    fun readExternalFlash(listener: ResultCallback<ByteArray?>)
    fun readPressureSensor(listener: ResultCallback<Int>)
    fun readInvalidChargerCount(listener: ResultCallback<Int>)
}
