/*
 * Reads and writes an integer handle setting through asynchronous callbacks.
 */
package callbacks

interface BrushModeApi : BaseCallback {
    fun readHandleSettings(listener: ResultCallback<Int>)
    fun writeHandleSettings(value: Int, listener: StatusCallback)
}
