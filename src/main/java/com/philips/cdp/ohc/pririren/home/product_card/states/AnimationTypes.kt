package com.philips.cdp.ohc.pririren.home.product_card.states

/**
 * Enum describing the different animation types showing all the different states of a product
 */
enum class AnimationTypes {

    /**
     * NONE has ordinal zero and is the first entry returned by values().
     */
    NONE,
    CONNECTING,
    CONNECTED,
    GYRO_SYNC;
}
