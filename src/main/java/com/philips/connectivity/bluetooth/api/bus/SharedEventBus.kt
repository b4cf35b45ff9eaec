/*
 * Gives the whole process one shared bus instance to publish to.
 */
package com.philips.connectivity.bluetooth.api.bus

object SharedEventBus : SimpleEventBus()
