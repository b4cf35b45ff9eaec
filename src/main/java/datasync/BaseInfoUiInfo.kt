/*
 * Describes one info screen for BaseInfoView.bind: its colours, texts, icons, bottom widget,
 * button state and analytics page name.
 */
package datasync

import com.philips.cdp.ohc.pririren.home.product_card.screens.BottomWidgetTypes

interface BaseInfoUiInfo {
    val topColorRes: Int
    val icon: Pair<Int, Boolean>
    val titleResId: Int
    val descriptionResId: Int
    val closeIconRes: Int
    val bottomWidgetType: BottomWidgetTypes
    val buttonTextResId: Int
    val isButtonEnabled: Boolean
    val trackingPage: String
}
