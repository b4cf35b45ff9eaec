/*
 * Reports success without a value, or an error with a code and message.
 */
package callbacks

// 成功/失敗だけ返す汎用コールバック
interface StatusCallback {
    fun onSuccess()
    fun onError(code: Int = -1, message: String)
}
