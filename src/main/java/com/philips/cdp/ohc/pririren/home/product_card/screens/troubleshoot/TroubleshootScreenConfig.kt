/*
 * Describes the fixed content of each troubleshooting screen as a sealed set of five configs. Each
 * config is a no-argument subclass that fills the constructor with resource ids, a bottom widget
 * type and a tracking page name. The private constructor values are exposed only through the
 * BaseInfoUiInfo overrides at the end of the class. Every config uses a button as its bottom
 * widget.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.screens.BottomWidgetTypes
import datasync.BaseInfoUiInfo

/**
 * buttonTextResId falls back to -1 and isBackgroundColorLight to true when a subclass leaves them
 * out. FailedConnectionConfig and ToothbrushResetConfig leave out the flag, and no config leaves
 * out the button text.
 */
sealed class TroubleshootScreenConfig(
    @ColorRes private val backgroundColor: Int,
    override val icon: Pair<Int, Boolean>,
    @param:StringRes private val titleText: Int,
    @param:StringRes private val description: Int,
    override val bottomWidgetType: BottomWidgetTypes,
    @param:StringRes override val buttonTextResId: Int = -1,
    private val isBackgroundColorLight: Boolean = true,
    @param:DrawableRes private val closeButtonResID: Int,
    private val pageName: String
) : BaseInfoUiInfo {
    /**
     * The configs come in two looks. Bluetooth reset, customer support and pairing use
     * bluetooth_bg, btn_stop and a false flag. Failed connection and toothbrush reset use the
     * reconnect background, ic_close and the default flag.
     */
    class BluetoothResetConfig : TroubleshootScreenConfig(
        backgroundColor = R.color.bluetooth_bg,
        icon = Pair(R.drawable.bluetooth_in_app, false),
        titleText = R.string.DATA_SYNC_BLUETOOTH_RESET_TITLE,
        description = R.string.DATA_SYNC_BLUETOOTH_RESET_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.BRUS_TRY_AGAIN,
        isBackgroundColorLight = false,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "Reset Bluetooth"
    )

    class FailedConnectionConfig : TroubleshootScreenConfig(
        backgroundColor = R.color.data_sync_reconnect_background,
        icon = Pair(R.drawable.something_not_right, true),
        titleText = R.string.DATA_SYNC_FAILURE_TITLE,
        description = R.string.DATA_SYNC_FAILURE_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.BRUS_TRY_AGAIN,
        closeButtonResID = R.drawable.ic_close,
        pageName = "Something not right"
    )

    class CustomerSupportConfig : TroubleshootScreenConfig(
        backgroundColor = R.color.bluetooth_bg,
        icon = Pair(R.drawable.customer_support, false),
        titleText = R.string.DATA_SYNC_SUPPORT_TITLE,
        description = R.string.DATA_SYNC_SUPPORT_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.DATA_SYNC_SUPPORT_BUTTON,
        isBackgroundColorLight = false,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "Customer Support"
    )

    class ToothbrushPairingConfig : TroubleshootScreenConfig(
        backgroundColor = R.color.bluetooth_bg,
        icon = Pair(R.drawable.settings_blue, false),
        titleText = R.string.DATA_SYNC_PAIRING_TITLE,
        description = R.string.DATA_SYNC_PAIRING_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.NOTIFICATION_PAGE_GO_TO_SETTINGS,
        isBackgroundColorLight = false,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "Repairing Toothbrush"
    )

    class ToothbrushResetConfig : TroubleshootScreenConfig(
        backgroundColor = R.color.data_sync_reconnect_background,
        icon = Pair(R.drawable.reset_toothbrush, true),
        titleText = R.string.DATA_SYNC_TOOTHBRUSH_RESET_TITLE,
        description = R.string.DATA_SYNC_TOOTHBRUSH_RESET_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.BRUS_TRY_AGAIN,
        closeButtonResID = R.drawable.ic_close,
        pageName = "Reset Toothbrush"
    )

    override val descriptionResId: Int
        get() = description
    override val titleResId: Int
        get() = titleText
    /**
     * Reports the isBackgroundColorLight flag, so it is true for the two configs that keep the
     * default and false for the other three.
     */
    override val isButtonEnabled: Boolean
        get() = isBackgroundColorLight
    /**
     * The hard-coded pageName strings become the tracking page value, so renaming one changes what
     * is reported for that screen.
     */
    override val trackingPage: String
        get() = pageName
    override val closeIconRes: Int
        get() = closeButtonResID
    override val topColorRes: Int
        get() = backgroundColor
}
