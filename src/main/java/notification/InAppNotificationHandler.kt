/*
 * Opens a tapped in-app notification through DeepLinkHandler: its detail card when one is set,
 * falling back to its deep link with the bundle and fragment callback; with neither set, nothing
 * opens.
 */
package notification

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import deeplink.DeepLinkHandler
import inappnotifications.NotificationItem

object InAppNotificationHandler {
    fun handleNotificationClick(
        context: Context,
        inAppNotificationInfo: NotificationItem,
        bundle: Bundle,
        openFragmentCb: (Fragment) -> Unit,
    ) {
        inAppNotificationInfo.data.detail?.let {
            DeepLinkHandler.openCard(context, it)
        } ?: inAppNotificationInfo.data.deepLink?.let {
            DeepLinkHandler.openDeepLink(context, it, bundle, openFragmentCb)
        }
    }
}
