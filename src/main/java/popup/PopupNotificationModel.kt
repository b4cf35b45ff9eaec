package popup

import android.os.Bundle
import androidx.annotation.StringRes

/**
 * The data class that represents the model for an in-app pop up notification
 */
data class PopupNotificationModel(
    @StringRes val titleResId: Int = 0,
    @StringRes val descriptionResId: Int = 0,
    val analyticsTextOnShow: String? = null,

    @StringRes val leftButtonTextId: Int = 0,
    val leftButtonDeepLink: String? = null,
    val leftButtonAnalyticsText: String? = null,

    @StringRes val rightButtonTextId: Int = 0,
    val rightButtonDeepLink: String? = null,
    val rightButtonAnalyticsText: String? = null,

    val closeButtonVisible: Boolean = true,
    var extraData: Bundle? = null
)
