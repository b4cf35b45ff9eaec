package callbacks

interface DeviceInfoApi : BaseCallback {  // BaseCallbackを継承
    /**
     * Each getter reports its String value or an error through its callback.
     */
    fun getDeviceName(callback: ResultCallback<String>)
    fun getSerialNumber(callback: ResultCallback<String>)
    fun getFirmwareVersion(callback: ResultCallback<String>)
}
