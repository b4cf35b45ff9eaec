package com.philips.cdp.ohc.utility.datamodel.model

/**
 * Callback that receives a container's response
 */
fun interface ContainerHelperCb {

    /**
     * The response may be null, and receivers must cast it to the type they expect.
     */
    fun onResponse(response: Any?)

}
