/*
 * Delivers either a typed result or an error code and message.
 */
package callbacks

// 値が返ってくるコールバック
interface ResultCallback<T> {
    fun onResult(value: T)
    fun onError(code: Int = -1, message: String)
}
