package com.philips.connectivity.bluetooth.api

interface ErrorType {

    /**
     * name and ordinal match the members every Kotlin enum already has, so enums implement them
     * for free.
     */
    val name: String

    /**
     * The ordinal number specific to the error type.
     */
    val ordinal: Int

    /**
     * [value] is used by the [BLEError] class to distinguish the type of error.
     */
    val value: Int

    /**
     * Creates a [BLEError] for this error, appending [additionalDescription] to the name when given.
     */
    fun toBLEError(additionalDescription: String?): BLEError

    object ErrorTypeHelper {

        fun ErrorType.ordinalOf() = ordinal

        fun ErrorType.toBLEErrorDefault() = toBLEError(additionalDescription = null)

        fun ErrorType.toBLEErrorWithDescription(additionalDescription: String?): BLEError {

            // E.g. TIMEOUT with "Status code: 8" gives "TIMEOUT / Status code: 8"; null gives just
            // "TIMEOUT".
            val description = additionalDescription?.let { "$name / $additionalDescription" } ?: name

            return BLEError(domain = this::class.simpleName ?: "UnknownDomain",
                            errorCode = value,
                            errorDescription = description,
                            originalEnumValue = this)
        }
    }
}
