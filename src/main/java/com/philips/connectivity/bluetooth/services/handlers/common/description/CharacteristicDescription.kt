package com.philips.connectivity.bluetooth.services.handlers.common.description

import description.ChangeConsumer
import consumer.WrittenValueConsumer
import app.ble.gatt.Uuid

/**
 * Describes the requirements and optional consumers for a characteristic.
 */
data class CharacteristicDescription(
    val uuid: Uuid,
    val isMandatory: Boolean = true,
    val setupSteps: Set<SetupSteps>,
    val changeConsumer: ChangeConsumer,
    val writtenValueConsumer: WrittenValueConsumer? = null,
) {
    /**
     * Held in a Set, so each step appears at most once per characteristic, and the Set type itself
     * promises no order in which the steps run.
     */
    enum class SetupSteps {
        /**
         * This characteristic's value is read
         */
        ReadValue,

        /**
         * This characteristic's value is read if supported.
         */
        ReadValueIfSupported,

        /**
         * Notifications on this characteristic are enabled
         */
        EnableNotify,

        /**
         * Notifications on this characteristic are enabled if supported.
         */
        EnableNotifyIfSupported,
    }
}
