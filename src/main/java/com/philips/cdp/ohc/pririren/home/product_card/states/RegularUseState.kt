/*
 * Card state for a brush in regular use that has just synced. It shows the synced icon, a "just
 * synced" label and a button leading to the REGULAR_USE tab. Constructing it clears any pending
 * sync-troubleshooting blocking task and applies the initial battery level. updateBatteryLevel can
 * be called later to restyle the card. The battery style depends on the device type: one style
 * tints a single battery_level drawable green or amber, the other picks a separate drawable for
 * each power band.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.pririren.home.product_card.NavigationType
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes
import com.philips.cdp.ohc.pririren.views.session.Battery
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

class RegularUseState(
    blockingTaskQueue: BlockingTaskController,
    batteryLevel: Pair<Int, Battery.Power>,
) : ProductCardState() {

    private val _statusIconRes: Int = R.drawable.status_synced
    private val _justSyncedLabel: Pair<Int, Int> = Pair(-1, R.string.JUST_SYNCED)
    private val _dashboardTextRes: Int = R.string.VIEW_DASHBOARD
    private val _chevronIconRes: Int = R.drawable.chevron

    init {
        // The task is removed by the enum ordinal of BlockingTaskTypes, so reordering that enum
        // changes which task gets removed.
        blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC.ordinal)
        updateBatteryLevel(batteryLevel)
    }

    override val statusIconRes: Int get() = _statusIconRes

    /**
     * This replaces the computed time label with a fixed pair: no count and the JUST_SYNCED
     * string.
     */
    override val timeLabel: Pair<Int, Int> get() = _justSyncedLabel

    override val buttonTextRes: Int get() = _dashboardTextRes

    override val buttonIconRes: Int get() = _chevronIconRes

    override val navigationTarget: NavigationInfo get() = NavigationInfo("REGULAR_USE", NavigationType.TAB)

    /**
     * The first value of the pair is stored as the numeric level. Only the Power band decides the
     * icon and the tint.
     */
    fun updateBatteryLevel(batteryLevel: Pair<Int, Battery.Power>) {
        this.batteryLevel = batteryLevel.first
        applyBatteryStyle(batteryLevel.second)
    }

    private fun showGreenLevel(_batteryIconRes: Int) {
        batteryIconRes = _batteryIconRes
        tintColorRes = R.color.battery_level_background_green
    }

    private fun showAmberLevel(_batteryIconRes: Int) {
        batteryIconRes = _batteryIconRes
        tintColorRes = R.color.battery_level_background_amber
    }

    private fun applyBatteryStyle(power: Battery.Power) {
        if (UtilityHelpers.isCurrentDeviceXian()) {
            applyModernBatteryStyle(power)
        } else
            applyLegacyBatteryStyle(power)
    }

    private fun applyLegacyBatteryStyle(power: Battery.Power) {
        // Power values not listed here keep the current icon and tint. On the first call those are
        // the base defaults, -1 and grey.
        when (power) {
            Battery.Power.FULL -> showGreenLevel(R.drawable.battery91_100)
            Battery.Power.GOOD -> showGreenLevel(R.drawable.battery41_50)
            Battery.Power.LOW -> showAmberLevel(R.drawable.battery1_15)
            Battery.Power.NONE -> showAmberLevel(R.drawable.battery0)

            else -> {}
        }
    }

    private fun applyModernBatteryStyle(power: Battery.Power) {
        // FULL and GOOD share green, and LOW and NONE share amber. The drawable is the same in
        // every case, so only the tint tells the bands apart.
        when (power) {
            Battery.Power.FULL, Battery.Power.GOOD -> showGreenLevel(R.drawable.battery_level)
            Battery.Power.LOW, Battery.Power.NONE -> showAmberLevel(R.drawable.battery_level)
            else -> {}
        }
    }
}
