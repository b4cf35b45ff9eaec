/*
 * Gathers string keys for notification cards in one object, grouped by topic in comments:
 * logged-out account, reorder, brush head, battery, connectivity, appointment and firmware. Every
 * member is a compile-time constant, so its value is inlined where it is used, and changing one
 * means recompiling its callers.
 */
package com.philips.cdp.ohc.pririren.contentful.constants

object NotificationConstants {

    /* Customer Account Logged Out */
    const val CARD_CUSTOMER_LOGGED_OUT = "Bucket6_CustomerLoggedOut"

    /* Smart Reorder */
    const val CARD_SMART_REORDER_NOT_SUBSCRIBED = "DynamicStreamBucket6_DartNotSubscribed_AppMessage"

    /* Brush Head */
    const val CARD_BRUSH_HEAD_RED_ZONE_DETAIL_UID = "DynamicStreamBucket6_BHWarning_RedZone"
    /**
     * Brush head has three keys that share a prefix and differ only in their last segment.
     */
    const val CARD_BRUSH_HEAD_WARNING_DETAIL_UID = "DynamicStreamBucket6_BHWarning_LessThan14"
    const val CARD_BRUSH_HEAD_NORMAL_DETAIL_UID = "DynamicStreamBucket6_BHWarning_AppMessage"

    /* Low Battery */
    const val CARD_BRUSH_LOW_BATTERY_DETAIL_UID = "DynamicStreamBucket6_LowBattery_AppMessage"

    /* BLE Connection */
    const val CARD_BLE_CONNECTIVITY_DETAIL_UID = "DynamicStreamBucket6_UnableToConnect_AppMessage_Android"
    /**
     * This string is the line above plus an _A12 suffix, so a prefix match on the plain key would
     * also hit this one.
     */
    const val CARD_BLE_CONNECTIVITY_DETAIL_A12_UID = "DynamicStreamBucket6_UnableToConnect_AppMessage_Android_A12"
    /**
     * Sits under the same heading as the two unable-to-connect keys but is a different string.
     */
    const val CARD_BLE_BLUETOOTH_ENABLE_UID = "DynamicStreamBucket6_BLEConnectivity_AppMessage_Android"

    /* Internet Connection */
    const val CARD_DATA_CONNECTIVITY_DETAIL_UID = "DynamicStreamBucket6_DataConnectivity_AppMessage_Android"

    /* Dental Professional Appointment */
    const val CARD_DP_APPOINTMENT_ALERT_DETAIL_UID = "DynamicStreamBucket6_DPappointment_AppMessage"

    /* Firmware update */
    const val CARD_BRUSH_FIRMWARE_ALERT_DETAIL_UID = "DynamicStreamBucket6_FWAlert_AppMessage"
    /**
     * Firmware has a second key for the mandatory update case, separate from the alert key above.
     */
    const val CARD_BRUSH_FIRMWARE_ALERT_MANDATORY_UPDATE_UID = "DynamicStreamBucket6_Mandatory_Firmware_Update"

}
