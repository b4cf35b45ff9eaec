/*
 * Extends BaseCallback with HandleCallback registration and a stop call.
 */
package app.handle2

import callbacks.BaseCallback

interface HandleController : BaseCallback {

    fun setHandleCallback(callback: HandleCallback)

    fun stop()
}
