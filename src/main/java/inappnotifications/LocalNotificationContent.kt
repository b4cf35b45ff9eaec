/*
 * Builds the built-in in-app notifications from string and drawable resources, which
 * InAppNotificationManager uses as defaults and as the source of local icons. Each private builder
 * makes one InAppNotificationModel with a fixed uid, deep link, order and icon.
 * getAllNotifications calls all of them to assemble a new list on every call. The uids must match
 * the remote uids, because the manager pairs remote and local entries by uid. The product
 * configuration decides only whether the logged-out entry is included.
 */
package inappnotifications

import android.content.Context
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport

class LocalNotificationContent(private val context: Context, private val productConfig: CategoryProductInfo) {

    /**
     * The three BH warning builders differ only in uid; they share their strings, deep link, icon
     * and order 3, so the manager queues each of them under the same order key.
     */
    private fun buildBhWarningRedZone() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_BHWarning_RedZone",
        title = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_MESSAGE),
        deepLink = "aurora://bhm",
        order = 3,
        localIcon = R.drawable.brush_head,
    )

    private fun buildBhWarningAppMessage() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_BHWarning_AppMessage",
        title = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_MESSAGE),
        deepLink = "aurora://bhm",
        order = 3,
        localIcon = R.drawable.brush_head,
    )

    private fun buildBhWarningLessThan14() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_BHWarning_LessThan14",
        title = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_BH_WARNING_NOTIFICATION_MESSAGE),
        deepLink = "aurora://bhm",
        order = 3,
        localIcon = R.drawable.brush_head,
    )

    private fun buildBluetoothConnectivity() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_BLEConnectivity_AppMessage_Android",
        title = context.getString(R.string.HOME_BT_ACCESS_DENIED_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_BT_ACCESS_DENIED_NOTIFICATION_MESSAGE),
        deepLink = "aurora://system/bluetoothEnableRequest",
        order = 7,
        localIcon = R.drawable.bluetooth,
    )

    private fun buildUnableToConnect() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_UnableToConnect_AppMessage_Android",
        title = context.getString(R.string.HOME_UNABLE_TO_CONNECT_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_UNABLE_TO_CONNECT_NOTIFICATION_MESSAGE),
        deepLink = "aurora://bleConsent",
        order = 7,
        localIcon = R.drawable.location,
    )

    /**
     * Has the smallest order of any local entry.
     */
    private fun buildDataConnectivity() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_DataConnectivity_AppMessage_Android",
        title = context.getString(R.string.HOME_NO_INTERNET_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_NO_INTERNET_NOTIFICATION_MESSAGE),
        deepLink = "aurora://system/appSettings",
        order = 1,
        localIcon = R.drawable.wifioff,
    )

    /**
     * This is the only builder that sets openInFullScreen, and it sets it to false; the other
     * entries keep the model's default.
     */
    private fun buildDpAppointment() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_DPappointment_AppMessage",
        title = context.getString(R.string.HOME_DP_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_DP_NOTIFICATION_MESSAGE),
        deepLink = "aurora://dentalAppointment",
        order = 6,
        openInFullScreen = false,
        localIcon = R.drawable.calendar_dp_appointment,
    )

    private fun buildDartNotSubscribed() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_DartNotSubscribed_AppMessage",
        title = context.getString(R.string.DART_DONT_MISS_OUT),
        message = context.getString(R.string.DART_DONT_MISS_OUT_DESC),
        deepLink = "aurora://dart",
        order = 5,
        localIcon = R.drawable.dart_notification,
    )

    /**
     * The mandatory update entry and the FW alert entry share order 2, a deep link and an icon,
     * but they have separate uids and strings, so getNotification finds each one by its own
     * priority.
     */
    private fun buildMandatoryFirmwareUpdate() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_Mandatory_Firmware_Update",
        title = context.getString(R.string.MANDATORY_FIRMWARE_UPDATE),
        message = context.getString(R.string.MANDATORY_FIRMWARE_UPDATE_MSG),
        deepLink = "aurora://firmwareupdate",
        order = 2,
        localIcon = R.drawable.settings_white,
    )

    /**
     * No deepLink is passed, so this entry keeps whatever default the model gives that field.
     */
    private fun buildLowBattery() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_LowBattery_AppMessage",
        title = context.getString(R.string.HOME_LOW_BATTERY_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_LOW_BATTERY_NOTIFICATION_MESSAGE),
        order = 4,
        localIcon = R.drawable.low_battery,
    )

    private fun buildNearbyAccessDenied() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_UnableToConnect_AppMessage_Android_A12",
        title = context.getString(R.string.HOME_NEARBY_ACCESS_DENIED_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_NEARBY_ACCESS_DENIED_NOTIFICATION_MESSAGE),
        deepLink = "aurora://bleConsent",
        order = 7,
        localIcon = R.drawable.nearby_icon,
    )

    private fun buildFwAlert() = InAppNotificationModel(
        uid = "DynamicStreamBucket6_FWAlert_AppMessage",
        title = context.getString(R.string.HOME_FW_UPDATE_NOTIFICATION_TITLE),
        message = context.getString(R.string.HOME_FW_UPDATE_NOTIFICATION_MESSAGE),
        deepLink = "aurora://firmwareupdate",
        order = 2,
        localIcon = R.drawable.settings_white,
    )

    /**
     * Order 8 is the largest local order; this entry reuses the settings icon.
     */
    private fun buildCustomerLoggedOut() = InAppNotificationModel(
        uid = "Bucket6_CustomerLoggedOut",
        title = context.getString(R.string.TITLE_USER_LOGGED_OUT),
        message = context.getString(R.string.MESSAGE_USER_LOGGED_OUT),
        deepLink = "aurora://login",
        order = 8,
        localIcon = R.drawable.settings_white,
    )

    /**
     * Strings are read from the context on every call, so each call returns new model objects, and
     * changing them does not affect later calls.
     */
    fun getAllNotifications(): MutableList<InAppNotificationModel> {
        val notifications = mutableListOf<InAppNotificationModel>()
        // Insertion order carries into the manager's merged list after the remote entries; queue
        // position comes from each entry's order, not from this sequence.
        notifications.add(buildDataConnectivity())
        notifications.add(buildFwAlert())
        notifications.add(buildMandatoryFirmwareUpdate())
        notifications.add(buildBhWarningRedZone())
        notifications.add(buildBhWarningLessThan14())
        notifications.add(buildBhWarningAppMessage())
        notifications.add(buildLowBattery())
        notifications.add(buildDartNotSubscribed())
        notifications.add(buildDpAppointment())
        notifications.add(buildBluetoothConnectivity())
        notifications.add(buildUnableToConnect())
        notifications.add(buildNearbyAccessDenied())
        // Skipped when isPhCloudUnsupported returns true, which gives 12 entries instead of 13.
        if (!ProductConfigSupport.isPhCloudUnsupported(productConfig)) {
            notifications.add(buildCustomerLoggedOut())
        }
        return notifications
    }
}
