package com.philips.connectivity.condor.core.port

import com.philips.connectivity.condor.core.request.Error

/**
 * P binds a listener to ports of one properties type; both callbacks receive a port of that same
 * type.
 */
interface CondorPortListener<P : CondorPortProperties> {

    /**
     * Called when a Condor port is ready for interaction.
     *
     * @param port a fully initiated [CondorPort]
     */
    fun onPortReady(port: CondorPort<P>)

    /**
     * Called when there was an error during [CondorPort] creation.
     *
     * @param port a [CondorPort] that failed to get initiated
     * @param error an [Error] that was a cause of port initiation failure
     * @param data more technical details about that particular error
     */
    fun onPortError(port: CondorPort<P>, error: Error, data: String)
}
