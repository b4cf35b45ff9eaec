/*
 * Supplies the texts, icon, colours, close icon, bottom widget and tracking name for the
 * connection screen through the BaseInfoUiInfo interface. Each subclass passes its resources to
 * the private constructor fields, and the getters at the end expose them under the interface's
 * names. SearchingToothbrushConfig is the only subclass here.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.connect

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.screens.BottomWidgetTypes
import datasync.BaseInfoUiInfo

/**
 * Base configuration for the connection screen when searching for a toothbrush.
 */
internal sealed class ConnectionScreenConfig(
    private val backgroundColor: Int,
    override val icon: Pair<Int, Boolean>,
    private val titleText: Int,
    private val description: Int,
    override val bottomWidgetType: BottomWidgetTypes,
    override val buttonTextResId: Int = -1,
    private val isBackgroundColorLight: Boolean = true,
    private val closeButtonResID: Int,
    private val pageName: String,
) : BaseInfoUiInfo {

    /**
     * Any argument not passed keeps its default, so isBackgroundColorLight stays true and
     * isButtonEnabled reports true.
     */
    class SearchingToothbrushConfig : ConnectionScreenConfig(
        backgroundColor = R.color.data_sync_reconnect_background,
        icon = Pair(R.drawable.search_for_toothbrush, true),
        titleText = R.string.DATA_SYNC_SEARCHING_TITLE,
        description = R.string.DATA_SYNC_SEARCHING_DESC,
        bottomWidgetType = BottomWidgetTypes.SPINNER,
        closeButtonResID = R.drawable.ic_close,
        pageName = "Searching Toothbrush",
    )

    override val descriptionResId: Int
        get() = description
    override val titleResId: Int
        get() = titleText
    /**
     * The button's enabled state is read from isBackgroundColorLight, so a subclass that passes
     * false for that flag also disables the button.
     */
    override val isButtonEnabled: Boolean
        get() = isBackgroundColorLight
    override val trackingPage: String
        get() = pageName
    override val closeIconRes: Int
        get() = closeButtonResID
    override val topColorRes: Int
        get() = backgroundColor
}
