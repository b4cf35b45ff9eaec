package callbacks

interface DataTransferApi : BaseCallback {
    fun sendData(data: ByteArray, callback: StatusCallback)
    /**
     * Sending reports only status, while receiving yields an Int, not bytes.
     */
    fun receiveData(callback: ResultCallback<Int>)
}
