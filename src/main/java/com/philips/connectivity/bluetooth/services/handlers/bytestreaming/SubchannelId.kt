package com.philips.connectivity.bluetooth.services.handlers.bytestreaming

/**
 * Value class representing a subchannel ID for byte streaming.
 *
 * The [SubchannelId] is a 6-bit unsigned integer used to identify subchannels in byte streaming protocols.
 */
@JvmInline
value class SubchannelId(val value: Int) {

    init {
        // Six bits allow 0..63. Anything else throws IllegalArgumentException.
        require(value in 0..63)
    }

}
