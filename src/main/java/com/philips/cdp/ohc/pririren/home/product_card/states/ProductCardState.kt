/*
 * Base card state whose open members supply the defaults: unsynced status icon, grey background
 * and tint, disconnected brush icon, zero progress, no animation, no button and no navigation
 * target. Subclasses override only what differs, and -1 stands for "not set" in the resource and
 * battery fields.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * The base class for the different Product Card states to delegate on and override
 */
open class ProductCardState {
    /**
     * This is evaluated once, when the instance is constructed. The title therefore reflects the
     * asset that is current at that moment.
     */
    open val titleResId: Int = AssetProvider.getCurrentAsset().name
    open val isEnabled = false
    open val isVisible = true
    // default state
    open val statusIconRes: Int get() = R.drawable.status_unsynced

    // default state
    open val timeLabel: Pair<Int, Int> = Pair(-1, -1)

    open val progress: Float get() = 0f
    open val backgroundColorRes: Int get() = R.color.sync_background_grey
    /**
     * tintColorRes, batteryLevel and batteryIconRes are vars so that subclasses can restyle the
     * card after construction, as RegularUseState does when battery data changes.
     */
    open var tintColorRes: Int = R.color.sync_background_grey
    open val brushIconRes: Int get() = R.drawable.brush_disconnected

    open var batteryLevel: Int = -1 // no battery level
    open var batteryIconRes: Int = -1
    open val buttonIconRes: Int get() = -1
    open val buttonTextRes: Int get() = -1
    open val animationType get() = AnimationTypes.NONE

    open val navigationTarget: NavigationInfo? get() = null

    open fun onNavigationClick() {
        PririrenLog.i("DeviceState", "onClickNavigation")
    }

    /**
     * Only logs here. States whose data depends on elapsed time, such as LastSyncedState, override
     * it to recompute.
     */
    open fun refreshState() {
        PririrenLog.i("DeviceState", "refreshState")
    }
}
