/*
 * Stores DRS subscription and order state in a PreferenceStorage, with one fixed key from the
 * companion object for each property. Each getter reads storage directly and each setter writes
 * straight through, so values are never cached and always reflect the latest write. When a key has
 * never been written, the getter returns the default passed to the storage call.
 */
package com.philips.cdp.ohc.utility.helper

class DRSPreference(val preferenceStorage: PreferenceStorage) {

    var elviVikProcessedSubscriptionStatus: Int
        get() = preferenceStorage.getInt(BH_PROCESSED_SUB_STATE, 0)
        set(value) {
            preferenceStorage.putInt(BH_PROCESSED_SUB_STATE, value)
        }

    /**
     * The default of -1 lets callers tell a count that was never stored apart from a stored count
     * of zero.
     */
    var drsElviVikCount: Int
        get() = preferenceStorage.getInt(DRS_BH_COUNT, -1)
        /**
         * Java callers see this setter as setDRSElviVikCount, not the default
         * setDrsElviVikCount.
         */
        @JvmName("setDRSElviVikCount")
        set(value) {
            preferenceStorage.putInt(DRS_BH_COUNT, value)
        }

    var drsLastOrderStatus: Int
        get() = preferenceStorage.getInt(DRS_LAST_ORDER_STATE, 0x05)
        set(value) {
            preferenceStorage.putInt(DRS_LAST_ORDER_STATE, value)
        }

    var drsLastState: Int
        get() = preferenceStorage.getInt(DRS_LAST_STATE, 0)
        set(value) {
            preferenceStorage.putInt(DRS_LAST_STATE, value)
        }

    var drsLastSync: String?
        get() = preferenceStorage.getString(DRS_LAST_UPDATED, null)
        set(value){
            preferenceStorage.putString(DRS_LAST_UPDATED, value)
        }

    var drsOnTimeStamp: Long
        get() = preferenceStorage.getLong(DRS_IS_ENABLED_TIMESTAMP, 0L)
        set(value){
            preferenceStorage.putLong(DRS_IS_ENABLED_TIMESTAMP, value)
        }

    var drsOrderEventInstanceId: String?
        get() = preferenceStorage.getString(DRS_ORDER_EVENT_INSTANCE_ID, null)
        set(value){
            preferenceStorage.putString(DRS_ORDER_EVENT_INSTANCE_ID, value)
        }

    var drsOrderExpectedDeliveryDate: Long
        get() = preferenceStorage.getLong(DRS_ORDER_EXPECTED_DELIVERY_DATE, System.currentTimeMillis())
        set(value){
            preferenceStorage.putLong(DRS_ORDER_EXPECTED_DELIVERY_DATE, value)
        }

    var drsSnsOrderCancelledDate: Long
        get() = preferenceStorage.getLong(DRS_SNS_ORDER_CANCELLED_DATE, 0L)
        set(value){
            preferenceStorage.putLong(DRS_SNS_ORDER_CANCELLED_DATE, value)
        }

    var drsSnsOrderStatus: Int
        get() = preferenceStorage.getInt(DRS_SNS_ORDER_STATUS, 0)
        set(value){
            preferenceStorage.putInt(DRS_SNS_ORDER_STATUS, value)
        }

    var fcmToken: String?
        get() = preferenceStorage.getString(FCM_TOKEN, null)
        set(value){
            preferenceStorage.putString(FCM_TOKEN, value)
        }

    var isDRSOn: Boolean
        /**
         * Java callers call IsDRSOn() instead of the default isDRSOn().
         */
        @JvmName("IsDRSOn")
        get() = preferenceStorage.getBoolean(DRS_IS_ENABLED, false)
        set(value){
            preferenceStorage.putBoolean(DRS_IS_ENABLED, value)
        }

    var isDrsTeaserLaunchedOnManualConnectionFlow: Boolean
        get() = preferenceStorage.getBoolean(DRS_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW, false)
        /**
         * Without this, Java would see setDrsTeaserLaunchedOnManualConnectionFlow, derived from
         * the property name.
         */
        @JvmName("setDrsTeaserLaunchOnManualConnectionFlow")
        set(value){
            preferenceStorage.putBoolean(DRS_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW, value)
        }

    /**
     * This is read-only in Kotlin and is written only through setOneTimeReOrderNotification.
     */
    val isOneTimeReOrderNotifcationEnabled: Boolean
        get() = preferenceStorage.getBoolean(DRS_ONE_TIME_NOTIFICATION, false)

    fun setOneTimeReOrderNotification(status: Boolean?) {
        // The parameter is nullable, but passing null throws NullPointerException before anything
        // is stored.
        preferenceStorage.putBoolean(DRS_ONE_TIME_NOTIFICATION, status!!)
    }

    val isOrderCanceled: Boolean
        get() = preferenceStorage.getBoolean(ORDERED_CANCEL, false)

    fun setOrderCanceled(status: Boolean?) {
        // As with the notification setter, a null status throws here and leaves the stored flag
        // unchanged.
        preferenceStorage.putBoolean(ORDERED_CANCEL, status!!)
    }

    var isShowDrsAppUpgradeDialog: Boolean
        get() = preferenceStorage.getBoolean(DRS_APP_UPGRADE, false)
        /**
         * Kotlin would otherwise name this setter setShowDrsAppUpgradeDialog, dropping the "is"
         * prefix.
         */
        @JvmName("setIsShowDrsAppUpgradeDialog")
        set(value){
            preferenceStorage.putBoolean(DRS_APP_UPGRADE, value)
        }


    /**
     * These strings are the stored key names, so changing one leaves values saved under the old
     * name unread.
     */
    companion object {
        const val DRS_LAST_STATE = "drs_last_state"
        const val DRS_LAST_UPDATED = "drs_last_updated"
        const val DRS_SNS_ORDER_CANCELLED_DATE = "drs_sns_order_cancelled_date"
        const val DRS_SNS_ORDER_STATUS = "drs_sns_order_status"
        const val DRS_LAST_ORDER_STATE = "drs_last_order_state"
        const val DRS_IS_ENABLED = "drs_is_enabled"
        const val DRS_IS_ENABLED_TIMESTAMP = "drs_is_enabled_timestamp"
        const val DRS_ORDER_EVENT_INSTANCE_ID= "drs_order_event_instance_id"
        const val DRS_ORDER_EXPECTED_DELIVERY_DATE = "drs_order_expected_delivery_date"
        const val BH_PROCESSED_SUB_STATE= "ElviVik_Processed_Subscription_Status"
        const val FCM_TOKEN= "fcm_reg_token"
        const val DRS_BH_COUNT = "drs_brush_head_count"
        const val DRS_TEASER_LAUNCH_ON_MANUAL_CONNECTION_FLOW = "drs_teaser_launch_on_manual_connection_flow"
        const val DRS_ONE_TIME_NOTIFICATION = "drs_one_time_notification"
        const val DRS_APP_UPGRADE = "drs_app_upgrade"
        const val ORDERED_CANCEL = "order_cancel"
    }
}
