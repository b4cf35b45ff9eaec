/*
 * Keeps the DART settings in one PreferenceStorage behind typed getters and setters: the Alexa
 * skill and endpoint, the smart reorder subscription, the handle relationship and model, the
 * account linking state, notification start times, and teaser and card flags. Properties re-read
 * storage on every access and setters write at once, so this class holds no copies. The HSDP UUID
 * is the one value written with putStringSecure and read back with getStringSecure. Every other
 * value uses the plain calls under the keys in the companion object.
 */
package com.philips.cdp.ohc.utility.helper

class DARTPreference(val preferenceStorage: PreferenceStorage) {

    val isAmazonDartSkillEnabled: Boolean
        get() = preferenceStorage.getBoolean(AMAZON_DART_SKILL_ENABLED, false)

    val alexaEndpointId: String?
        get() = preferenceStorage.getString(ALEXA_ENDPOINT_ID, null)

    val isSmartReorderSubscribed: Boolean
        get() = preferenceStorage.getBoolean(IS_SMART_REORDER_SUBSCRIBED, false)

    val lastDartConnectedHandleRelationShipId: String?
        get() = preferenceStorage.getString(LAST_CONNECTED_HANDLE_RELATIONSHIP_ID, null)

    val dartHandleModel: String?
        get() = preferenceStorage.getString(DART_HANDLE_MODEL, null)

    val accountLinkingState: String?
        get() = preferenceStorage.getString(ACCOUNT_LINKING_STATE, null)

    /**
     * Unlike every other flag here, this one defaults to true. Until
     * setIsManualConnectionUpdateDeviceInfoRequired(false) is stored, the manual-connection
     * device-info update reads as required.
     */
    val isManualConnectionUpdateDeviceInfoRequired: Boolean
        get() = preferenceStorage.getBoolean(DART_MANUAL_CONNECTION_RETRY_REQUIRED, true)

    /**
     * The OS notification start time and the in-app notification start time are kept under
     * separate keys, and both read 0 when never set.
     */
    val dartOSNotificationStartTime: Long
        get() = preferenceStorage.getLong(DART_OS_NOTIFICATION_START_TIME, 0L)

    val dartNotificationStartTime: Long
        get() = preferenceStorage.getLong(DART_IN_APP_NOTIFICATION_START_TIME, 0L)

    /**
     * Read through getStringSecure so that it matches setHsdpUuid, which writes through
     * putStringSecure under the same HSDP_UUID key.
     */
    val hsdpUuid: String?
        get() = preferenceStorage.getStringSecure(HSDP_UUID, null)

    /**
     * Stays false until setDartCardDismissedFlag runs, and no method in this class writes it back
     * to false.
     */
    fun hasDartCardBeenDismissed(): Boolean {
        return preferenceStorage.getBoolean(DART_CARD_DISMISSED, false)
    }

    fun setAmazonDartSkillEnabledStatus(enabledStatus: Boolean) {
        preferenceStorage.putBoolean(AMAZON_DART_SKILL_ENABLED, enabledStatus)
    }

    fun setAlexaEndpointId(endpointId: String?) {
        preferenceStorage.putString(ALEXA_ENDPOINT_ID, endpointId)
    }

    fun setSmartReorderSubscribed(isSubscribed: Boolean) {
        preferenceStorage.putBoolean(IS_SMART_REORDER_SUBSCRIBED, isSubscribed)
    }

    fun setLastDartConnectedHandleRelationShipId(deviceRelationShipId: String?) {
        preferenceStorage.putString(LAST_CONNECTED_HANDLE_RELATIONSHIP_ID, deviceRelationShipId)
    }

    fun setDartHandleModel(dartHandleModelName: String?) {
        preferenceStorage.putString(DART_HANDLE_MODEL, dartHandleModelName)
    }

    fun setAccountLinkingState(state: String?) {
        preferenceStorage.putString(ACCOUNT_LINKING_STATE, state)
    }

    fun setIsManualConnectionUpdateDeviceInfoRequired(needRetry: Boolean) {
        preferenceStorage.putBoolean(DART_MANUAL_CONNECTION_RETRY_REQUIRED, needRetry)
    }

    fun setDartNotificationStartTime(value: Long) {
        preferenceStorage.putLong(DART_IN_APP_NOTIFICATION_START_TIME, value)
    }

    fun setDartOSNotificationStartTime(value: Long) {
        preferenceStorage.putLong(DART_OS_NOTIFICATION_START_TIME, value)
    }

    fun setHsdpUuid(uuid: String?) {
        preferenceStorage.putStringSecure(HSDP_UUID, uuid)
    }

    /**
     * Defaults to false and shares its key with setDartTeaserLaunchOnManualConnectionFlow.
     */
    val isDartTeaserLaunchedOnManualConnectionFlow: Boolean
        get() = preferenceStorage.getBoolean(DART_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW, false)

    fun setDartTeaserLaunchOnManualConnectionFlow(value: Boolean) {
        preferenceStorage.putBoolean(DART_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW, value)
    }

    /**
     * Only ever stores true, so once it is called, hasDartCardBeenDismissed returns true for as
     * long as the key stays in storage.
     */
    fun setDartCardDismissedFlag() {
        preferenceStorage.putBoolean(DART_CARD_DISMISSED, true)
    }

    fun setShouldTeaserBlockBrushing(value: Boolean) {
        preferenceStorage.putBoolean(SHOULD_TEASER_BLOCK_PREBRUSHING, value)
    }

    /**
     * Reads the key written by setShouldTeaserBlockBrushing and returns false until a value has
     * been stored.
     */
    fun shouldTeaserBlockBrushing(): Boolean {
        return preferenceStorage.getBoolean(SHOULD_TEASER_BLOCK_PREBRUSHING, false)
    }

    companion object {
        const val AMAZON_DART_SKILL_ENABLED = "amazon_dart_skill_enabled_status"

        const val ALEXA_ENDPOINT_ID = "alexa_endpoint_id"

        const val HSDP_UUID = "hsdp_uuid"

        const val DART_HANDLE_MODEL = "dart_handle_model"

        const val ACCOUNT_LINKING_STATE = "account_linking_state"

        const val LAST_CONNECTED_HANDLE_RELATIONSHIP_ID = "last_connected_handle_relationship_id"

        const val DART_MANUAL_CONNECTION_RETRY_REQUIRED = "dartManualConnectionRetryRequired"

        const val DART_OS_NOTIFICATION_START_TIME = "dart_os_notification_start_time"

        const val DART_IN_APP_NOTIFICATION_START_TIME = "dart_in_app_notification_start_time"

        const val DART_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW = "dart_teaser_launch_on_manual_connection_flow"

        const val DART_CARD_DISMISSED = "dart_card_dismissed"

        const val SHOULD_TEASER_BLOCK_PREBRUSHING = "should_teaser_block_preBrushing"

        const val IS_SMART_REORDER_SUBSCRIBED = "is_smart_reorder_subscribed"
    }
}
