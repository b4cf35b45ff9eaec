package callbacks

interface ProductInfoApi : BaseCallback {
    fun getProductName(callback: ResultCallback<String>)
    fun getProductId(callback: ResultCallback<Int>)
    /**
     * Image and data arrive as raw bytes; the other getters give String or Int.
     */
    fun getProductImage(callback: ResultCallback<ByteArray>)
    fun getProductData(callback: ResultCallback<ByteArray>)
    fun getStatus(callback: ResultCallback<Int>)
    fun getCount(callback: ResultCallback<Int>)
    fun getType(callback: ResultCallback<Int>)
}
