/*
 * Gives each in-app notification kind a fixed string key, held in contentFulUid. Declaration order
 * sets each constant's ordinal and its place in values(), so moving an entry changes anything that
 * sorts or compares by these. The shown code only holds the keys and does not rank the kinds
 * itself.
 */
package com.philips.cdp.ohc.pririren.inappnotification

enum class NotificationPriority(val contentFulUid:String) {
        LOW_BATTERY ("DynamicStreamBucket6_LowBattery_AppMessage"),
        BH_RED_ZONE ("DynamicStreamBucket6_BHWarning_RedZone"),
        BH_WARNING_ZONE ("DynamicStreamBucket6_BHWarning_LessThan14"),
        BH_NORMAL_ZONE ("DynamicStreamBucket6_BHWarning_AppMessage"),
        MANDATORY_FIRMWARE_AVAILABLE ("DynamicStreamBucket6_Mandatory_Firmware_Update"),
        FIRMWARE_UPDATE_AVAILABLE ("DynamicStreamBucket6_FWAlert_AppMessage"),
        BLUETOOTH_ENABLE ("DynamicStreamBucket6_BLEConnectivity_AppMessage_Android"),
        UNABLE_TO_CONNECT ("DynamicStreamBucket6_UnableToConnect_AppMessage_Android"),
        /**
         * Has its own key separate from UNABLE_TO_CONNECT, so the two cannot share one content
         * entry.
         */
        UNABLE_TO_CONNECT_A12 ("DynamicStreamBucket6_UnableToConnect_AppMessage_Android_A12"),
        NO_NETWORK ("DynamicStreamBucket6_DataConnectivity_AppMessage_Android"),
        DART_NOT_SUBSCRIBED ("DynamicStreamBucket6_DartNotSubscribed_AppMessage"),
        DP_APPOINTMENT ("DynamicStreamBucket6_DPappointment_AppMessage"),
        /**
         * Its key uses a different prefix from every other entry, so the keys do not all share one
         * common prefix.
         */
        CUSTOMER_LOGGED_OUT ("Bucket6_CustomerLoggedOut")
    }
