package com.philips.connectivity.condor.core.networknode

import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport

/**
 * A device on the network; a port observes its "bootid" to resubscribe after the device restarts.
 */
class NetworkNode {
    private val changeSupport = PropertyChangeSupport(this)

    var bootId: Long? = null
        set(value) {
            val old = field
            field = value
            changeSupport.firePropertyChange("bootid", old, value)
        }

    fun addPropertyChangeListener(listener: PropertyChangeListener) = changeSupport.addPropertyChangeListener(listener)

    fun removePropertyChangeListener(listener: PropertyChangeListener) = changeSupport.removePropertyChangeListener(listener)
}
