/*
 * Callback receiving either raw response bytes or an Error with a description.
 */
package app.callbacks2

import com.philips.connectivity.condor.core.request.Error

interface Listener {
    fun onResponse(response: ByteArray)
    fun onError(error: Error, description: String)
}
