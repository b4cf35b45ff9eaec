package com.philips.connectivity.bluetooth.services.handlers.bytestreaming

/**
 * Enum representing the types of subchannels used for byte streaming.
 */
enum class SubchannelType {

    /**
     * With a SubchannelId, this forms the key of a subchannel stream.
     */
    PLATFORM,

    PROPOSITION

}
